/*
 * A shell screen: onCreate inflates the layout, adds a ZSBLFirstFragment2 into its frame
 * container, and closes the screen when the header's left area is tapped.
 */
package com.evrobex.qingtianlibrary.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.evrobex.qingtianlibrary.R;
import com.evrobex.qingtianlibrary.fragment.ZSBLFirstFragment2;

public class ZSBLTestActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zsbltest);

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.frame,new ZSBLFirstFragment2());
        ft.commit();

        // Tapping lin_head_left calls finish, which works as this screen's own back control.
        findViewById(R.id.lin_head_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
