/*
 * A shell screen: onCreate inflates the layout and adds a ZSBLStudyFragment into its frame
 * container.
 */
package com.evrobex.qingtianlibrary.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.evrobex.qingtianlibrary.R;
import com.evrobex.qingtianlibrary.fragment.ZSBLStudyFragment;

public class ZSBLStudyListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_list);
        // Added once in onCreate through the support FragmentManager, and committed right away.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.frame,new ZSBLStudyFragment());
        ft.commit();

    }
}
