/*
 * Feedback form that checks the contact and content fields are filled, then shows a thank-you
 * toast and closes; no request is made.
 */
package com.evrobex.qingtianlibrary.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.evrobex.qingtianlibrary.R;
import com.evrobex.qingtianlibrary.utils.ToastUtil;

public class SuggestionActivity extends AppCompatActivity {

    private EditText edit_title, edit_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggestion);
        edit_title = findViewById(R.id.edit_title);
        edit_content = findViewById(R.id.edit_content);
        findViewById(R.id.img_web_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSubmit();
            }
        });
    }

    /**
     * 提交事件
     */
    private void setSubmit() {
        String title = edit_title.getText().toString();
        String content = edit_content.getText().toString();
        // Both fields are required; if either is empty the toast appears and the screen stays
        // open.
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(content)) {
            ToastUtil.show("联系方式和内容不能为空,请检查后重试");
            return;
        }

        // Success only means both fields passed the check; the text entered is not used after
        // this.
        ToastUtil.show("提交成功,感谢您提出的问题，稍后我们将会处理");
        finish();
    }
}
