/*
 * Password reset screen: the user asks for an SMS code, then submits phone, new password and code.
 * The request-code tap checks the phone, starts a 60-second countdown on the code button and sends
 * a "findpwd" code request. The reset tap sends all three fields with the same scene tag and, on
 * success, opens login and closes. The submit button is enabled or disabled by the shared edit
 * listener watching the three inputs. The timer field is shared with onDestroy, which cancels it.
 */
package com.evrobex.qingtianlibrary.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.evrobex.qingtianlibrary.R;
import com.evrobex.qingtianlibrary.info.LoginInfo;
import com.evrobex.qingtianlibrary.retrofit.HttpClientApi;
import com.evrobex.qingtianlibrary.retrofit.HttpParamsHelper;
import com.evrobex.qingtianlibrary.retrofit.MyRetrofitCallBack;
import com.evrobex.qingtianlibrary.retrofit.RetrofitBaseCall;
import com.evrobex.qingtianlibrary.utils.BaseEditListener;
import com.evrobex.qingtianlibrary.utils.ToastUtil;

import retrofit2.Response;

public class ZSBLFindPwdActivity extends AppCompatActivity implements View.OnClickListener {

    private boolean ISFIRSTHINT = true;
    private EditText edit_phone_findpwd, edit_pwd_findpwd, edit_yzm_findpwd;
    private Button btn_findpwd;
    private TextView tv_findpwd_code;
    private ImageView img_findpwd_hint;
    CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_pwd);
        edit_phone_findpwd = findViewById(R.id.edit_phone_findpwd);
        edit_pwd_findpwd = findViewById(R.id.edit_pwd_findpwd);
        edit_yzm_findpwd = findViewById(R.id.edit_yzm_findpwd);
        tv_findpwd_code = findViewById(R.id.tv_findpwd_code);
        btn_findpwd = findViewById(R.id.btn_findpwd);
        findViewById(R.id.tv_findpwd_back).setOnClickListener(this);
        findViewById(R.id.btn_findpwd).setOnClickListener(this);
        findViewById(R.id.tv_findpwd_code).setOnClickListener(this);
        // The button's enabled state always follows the active flag the listener reports for the
        // three watched fields.
        BaseEditListener.getInstance()
                .addListener(edit_phone_findpwd)
                .addListener(edit_yzm_findpwd)
                .addListener(edit_pwd_findpwd)
                .setOnEditChangeListener(new BaseEditListener.onEditChangeListener() {
                    @Override
                    public void onTextChange(boolean active) {
                        btn_findpwd.setEnabled(active);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_findpwd_back) {
            finish();
        } else if (id == R.id.btn_findpwd) {
            setfindpwd();
        } else if (id == R.id.tv_findpwd_code) {
            setCode();
        }
    }


    /**
     * 获取验证码
     */
    private void setCode() {
        String phone = edit_phone_findpwd.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show("手机号码不能为空");
            return;
        }
        // The countdown starts before the request is sent, and onFail does nothing, so the button
        // stays locked for the full minute even if sending fails.
        CodeSetting();
        //接口逻辑
        getHttpcode(phone);

    }

    private void getHttpcode(String phone) {
        // The "findpwd" tag goes with the phone into the code request parameters.
        HttpClientApi.getCommonClientApi()
                .getRegistCode(HttpParamsHelper.getRegistCode(phone, "findpwd"))
                .enqueue(new MyRetrofitCallBack<RetrofitBaseCall>(this) {
                    @Override
                    public void onSuccess(Response<RetrofitBaseCall> response) {
                        ToastUtil.show("验证码已发送,请注意查收");
                    }

                    @Override
                    public void onFail(String error) {

                    }
                });
    }

    /**
     * 找回密码
     */
    private void setfindpwd() {
        // The fields go into the request as typed, with no local check beyond the button's enabled
        // state.
        String phone = edit_phone_findpwd.getText().toString();
        String pwd = edit_pwd_findpwd.getText().toString();
        String code = edit_yzm_findpwd.getText().toString();
        //接口逻辑
        HttpClientApi.getCommonClientApi()
                .getRegist(HttpParamsHelper.getRegist(code, pwd, phone, "0", "findpwd"))
                .enqueue(new MyRetrofitCallBack<RetrofitBaseCall<LoginInfo>>(this) {
                    @Override
                    public void onSuccess(Response<RetrofitBaseCall<LoginInfo>> response) {
                        ToastUtil.show("恭喜您,修改密码成功请登录");
                        // The user must log in again with the new password; finishing keeps this
                        // screen out of the back stack.
                        Intent intent = new Intent(ZSBLFindPwdActivity.this, ZSBlLoginActivity.class);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onFail(String error) {

                    }
                });

    }

    /**
     * 验证码倒计时
     */
    private void CodeSetting() {
        //倒计时加载
        timer = new CountDownTimer(60 * 1000, 1000) {
            // Each tick updates the button text; the checks below skip view updates once the
            // activity is finishing.
            @Override
            public void onTick(long millisUntilFinished) {
                if (isFinishing()) {
                    return;
                }
                if (tv_findpwd_code == null) {
                    return;
                }
                // Example: millisUntilFinished 59400 gives 59400 / 1000 = 59, so the text reads
                // "剩余：59s".
                tv_findpwd_code.setText("剩余：" + String.valueOf(millisUntilFinished / 1000) + "s");
                // The button is disabled on every tick, so it cannot be tapped again during the
                // countdown.
                tv_findpwd_code.setEnabled(false);
            }

            @Override
            public void onFinish() {
                if (isFinishing()) {
                    return;
                }
                if (tv_findpwd_code == null) {
                    return;
                }
                // When the minute ends, the label changes to a retry prompt and the button is
                // enabled again.
                tv_findpwd_code.setText("重新获取");
                tv_findpwd_code.setEnabled(true);
            }
        };
        timer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is null if a code was never requested; cancelling stops ticks after the
        // activity is gone.
        if (timer != null) {
            timer.cancel();
        }
    }
}
