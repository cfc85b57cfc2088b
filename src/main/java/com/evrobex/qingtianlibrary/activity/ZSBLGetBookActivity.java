/*
 * Form asking for an email, QQ or WeChat contact to request materials. It only validates on the
 * client and shows a toast; nothing is sent.
 */
package com.evrobex.qingtianlibrary.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.evrobex.qingtianlibrary.R;
import com.evrobex.qingtianlibrary.utils.ToastUtil;

public class ZSBLGetBookActivity extends AppCompatActivity {

    private TextView text_head_title;
    private EditText edit_email, edit_qq, edit_wechat;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zsblget_book);
        text_head_title = findViewById(R.id.text_head_title);
        // The header title is set in code here rather than taken from the layout.
        text_head_title.setText("获取资料");
        edit_email = findViewById(R.id.edit_email);
        edit_qq = findViewById(R.id.edit_qq);
        edit_wechat = findViewById(R.id.edit_wechat);
        findViewById(R.id.lin_head_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_submit_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At least one contact is required; for example, only QQ filled in passes. After
                // success the screen stays open and the fields keep their text.
                if (edit_email.getText().toString().isEmpty() && edit_qq.getText().toString().isEmpty() && edit_wechat.getText().toString().isEmpty()) {
                    ToastUtil.show("联系方式不能都为空，请检查后重试");
                } else {
                    ToastUtil.show("恭喜您,您的申请已经提交成功，通过审核后我们将会与您取得联系");
                }


            }
        });
    }
}
