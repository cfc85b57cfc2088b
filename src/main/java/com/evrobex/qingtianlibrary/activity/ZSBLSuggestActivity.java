/*
 * A feedback screen with a text box, a live character counter and a submit button. The TextWatcher
 * refreshes the count after every edit. Submitting only checks that the text is not empty, then
 * shows a thank-you toast and closes; the text is not passed anywhere in this class.
 */
package com.evrobex.qingtianlibrary.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.evrobex.qingtianlibrary.R;
import com.evrobex.qingtianlibrary.utils.ToastUtil;

public class ZSBLSuggestActivity extends AppCompatActivity {
    private EditText et_content;
    private TextView textCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggest);

        et_content = findViewById(R.id.et_content);
        textCount = findViewById(R.id.text_count);
        findViewById(R.id.img_web_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The limit only drives the counter and a warning, and the text itself is never
                // cut. At 141 characters the counter reads "141/140" and the toast appears again
                // on every further change.
                int maxLength = 140;
                textCount.setText(String.valueOf(s.length()) + "/" + maxLength);
                if (s.length() > maxLength) {
                    ToastUtil.show("已超出最大字数限制");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty tests only for zero length, so text made only of spaces is
                // accepted.
                if (TextUtils.isEmpty(et_content.getText().toString())) {
                    ToastUtil.show("提交的数据不能为空");
                    return;
                }
                ToastUtil.show("您的建议已经成功提交，感谢您的宝贵建议");
                finish();
            }
        });
    }
}
