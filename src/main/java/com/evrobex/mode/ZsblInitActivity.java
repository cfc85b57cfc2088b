/*
 * Full-screen splash screen: it shows the init layout, then posts a 1.5 second delayed task on the
 * welcome image that opens the main activity and closes the splash.
 */
package com.evrobex.mode;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.evrobex.qingtianlibrary.activity.ZSBLMainActivity;

public class ZsblInitActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title has to be removed before setContentView, as the existing comment says, or the
        // window feature request throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);        //隐去标题栏，须在setContentView之前调用
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,      //全屏显示
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_init);
        init();
    }

    private void init() {
        findViewById(R.id.img_welcome).postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(ZsblInitActivity.this, ZSBLMainActivity.class));
                // Finishing takes the splash off the back stack, so Back from the main screen
                // leaves the app instead of coming back here.
                finish();
            }
        }, 1500);
    }
}
