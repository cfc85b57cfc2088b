/*
 * A registration form with phone, password and verification-code fields. BaseEditListener watches
 * all three fields, and the boolean it reports sets whether the register button is enabled.
 * Requesting a code checks the phone field, starts a 60-second countdown on the code button, then
 * sends the request. Registering requires the agreement toggle to be on; on status 200 it saves
 * the phone number and moves to the login screen. The countdown is kept in timer so onDestroy can
 * cancel it.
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
import com.evrobex.qingtianlibrary.ZSBLAppConst;
import com.evrobex.qingtianlibrary.fragment.ZSBLRecommendFragment;
import com.evrobex.qingtianlibrary.info.LoginInfo;
import com.evrobex.qingtianlibrary.retrofit.HttpClientApi;
import com.evrobex.qingtianlibrary.retrofit.HttpParamsHelper;
import com.evrobex.qingtianlibrary.retrofit.MyRetrofitCallBack;
import com.evrobex.qingtianlibrary.retrofit.RetrofitBaseCall;
import com.evrobex.qingtianlibrary.utils.BaseEditListener;
import com.evrobex.qingtianlibrary.utils.MySpUtils;
import com.evrobex.qingtianlibrary.utils.ToastUtil;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 注册界面
 */


public class ZSBLRegistActivity extends AppCompatActivity implements View.OnClickListener {
    private EditText edit_phone_regist;
    private EditText edit_pwd_regist;
    private EditText edit_yzm_regist;
    private TextView tv_regist_code;
    private ImageView img_regist_hint;
    private Button btn_regist;

    /**
     * True means the agreement is accepted. It starts true to match the selected image set in
     * onCreate, each tap on img_regist_hint flips it along with the image, and setRegist refuses
     * to send while it is false.
     */
    private boolean ISFIRSTHINT = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zsblregist);

        edit_phone_regist = findViewById(R.id.edit_phone_regist);
        edit_pwd_regist = findViewById(R.id.edit_pwd_regist);
        edit_yzm_regist = findViewById(R.id.edit_yzm_regist);
        tv_regist_code = findViewById(R.id.tv_regist_code);
        img_regist_hint = findViewById(R.id.img_regist_hint);
        btn_regist = findViewById(R.id.btn_regist);

        findViewById(R.id.tv_regist_back).setOnClickListener(this);
        findViewById(R.id.img_regist_hint).setOnClickListener(this);
        findViewById(R.id.lin_regist_hint).setOnClickListener(this);
        findViewById(R.id.btn_regist).setOnClickListener(this);
        findViewById(R.id.tv_regist_tologin).setOnClickListener(this);
        findViewById(R.id.tv_regist_forgetpwd).setOnClickListener(this);
        findViewById(R.id.tv_regist_code).setOnClickListener(this);
        // The initial image must agree with ISFIRSTHINT being true.
        img_regist_hint.setImageResource(R.drawable.regist_select);
        //三个输入框都有内容时才可注册
        BaseEditListener.getInstance().
                addListener(edit_phone_regist).
                addListener(edit_yzm_regist).
                addListener(edit_pwd_regist).
                setOnEditChangeListener(new BaseEditListener.onEditChangeListener() {
                    @Override
                    public void onTextChange(boolean change) {
                      // The button's enabled state follows the listener's boolean directly.
                      btn_regist.setEnabled(change);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_regist_back) {
            finish();
        } else if (id == R.id.img_regist_hint) {
            // The image and the flag always change together, so the picture shown matches what
            // setRegist will check.
            if (ISFIRSTHINT) {
                img_regist_hint.setImageResource(R.drawable.regist_unselect);
                ISFIRSTHINT = false;
            } else {
                img_regist_hint.setImageResource(R.drawable.regist_select);
                ISFIRSTHINT = true;
            }
        } else if (id == R.id.btn_regist) {
            //注册实现
            setRegist();
        } else if (id == R.id.tv_regist_tologin) {
            startActivity(new Intent(this, ZSBlLoginActivity.class));
            finish();
        } else if (id == R.id.tv_regist_forgetpwd) {
            startActivity(new Intent(this, ZSBLFindPwdActivity.class));
            finish();
        } else if (id == R.id.lin_regist_hint) {
            setTestData("http://203.0.113.10/myhtml/zsbl_regist.html","协议");
            //协议
        } else if (id == R.id.tv_regist_code) {
            setCode();
        }
    }

    /**
     * 点击获取code
     * 由注册时候产生的手机号码
     */
    private void setCode() {
        //验证码
        String phone = edit_phone_regist.getText().toString();
        // Only emptiness is checked. Any non-empty text starts the timer and is sent as the phone
        // number.
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show("手机号码不能为空");
            return;
        }
        // The countdown starts before the request, so the code button stays locked for the full 60
        // seconds whether or not the request succeeds.
        CodeSetting();
        //接口请求
        getHttpcode(phone);

    }

    /**
     * 请求发送注册验证码
     * @param phone 手机号码
     */
    private void getHttpcode(String phone) {
        // Sends the phone together with the "regist" type string that getRegistCode in
        // HttpParamsHelper takes.
        Call<RetrofitBaseCall> call = HttpClientApi.getCommonClientApi().getRegistCode(HttpParamsHelper.getRegistCode(phone, "regist"));
        call.enqueue(new MyRetrofitCallBack<RetrofitBaseCall>(ZSBLRegistActivity.this) {
            @Override
            public void onSuccess(Response<RetrofitBaseCall> response) {
                ToastUtil.show("验证码已发送,请注意查收");
            }

            @Override
            public void onFail(String str) {

            }
        });

    }

    private void setRegist() {
        // The agreement check comes first, so nothing is read or sent while the toggle is off.
        if (!ISFIRSTHINT) {
            ToastUtil.show("请先阅读并同意《用户协议》");
            return;
        }
        String phone = edit_phone_regist.getText().toString();
        String pwd = edit_pwd_regist.getText().toString();
        // The three fields are read as typed, without trimming. The button can only be pressed
        // while the edit listener reports them filled.
        String code = edit_yzm_regist.getText().toString();
        //注册
        Call<RetrofitBaseCall<LoginInfo>> call = HttpClientApi.getCommonClientApi().getRegist(HttpParamsHelper.getRegist(code, pwd, phone, "1", "regist"));
        call.enqueue(new MyRetrofitCallBack<RetrofitBaseCall<LoginInfo>>(ZSBLRegistActivity.this) {
            @Override
            public void onSuccess(Response<RetrofitBaseCall<LoginInfo>> response) {

                // Only status 200 counts as success. Any other status shows the server's error
                // message and leaves the user on this screen.
                if (response.body().getStatus() == 200) {
                    ToastUtil.show("恭喜您,注册成功快去登陆吧");
                    // The value stored under ZSBLRecommendFragment.TOKEN is the phone number typed
                    // here, not anything taken from the response.
                    MySpUtils.put(ZSBLRegistActivity.this, ZSBLRecommendFragment.TOKEN, phone);
                    //跳转到登陆界面
                    Intent intent = new Intent(ZSBLRegistActivity.this, ZSBlLoginActivity.class);
                    ZSBLRegistActivity.this.startActivity(intent);
                    // finish removes this screen from the stack, so pressing back on the login
                    // screen does not return here.
                    ZSBLRegistActivity.this.finish();

                } else {
                    ToastUtil.show(response.body().getErrorMessage());
                }
            }

            @Override
            public void onFail(String str) {

            }
        });

    }

    /**
     * Same extras as the matching helper in ZSBLMainActivity2: the URL under WEBURL and the title
     * under TITLE.
     */
    private void setTestData(String url, String title) {
        Intent intent=new Intent(this, ZsblWebViewActivity.class);
        intent.putExtra(ZSBLAppConst.WEBURL,url);
        intent.putExtra(ZSBLAppConst.TITLE,title);
        startActivity(intent);
    }
    /**
     * Holds the most recent countdown so onDestroy can cancel it. Each call to CodeSetting
     * replaces it.
     */
    CountDownTimer timer;
    private void CodeSetting() {
        // Runs for 60,000 ms with a tick every 1,000 ms. Integer division sets the label, so a
        // tick at 59,980 ms left shows "剩余：59s".
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(final long millsUntilFinished) {
                // The guards skip view updates once the activity is finishing or the view
                // reference is null.
                if (ZSBLRegistActivity.this.isFinishing()) {
                    return;
                }
                if (tv_regist_code == null) {
                    return;
                }
                tv_regist_code.setText("剩余：" + String.valueOf(millsUntilFinished / 1000) + "s");
                tv_regist_code.setEnabled(false);
            }

            @Override
            public void onFinish() {
                if (ZSBLRegistActivity.this.isFinishing()) {
                    return;
                }

                if (tv_regist_code == null) {
                    return;
                }
                // At the end the label changes to "重新获取" and the button is enabled again for
                // another request.
                tv_regist_code.setText("重新获取");
                tv_regist_code.setEnabled(true);
            }
        };
        timer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // timer is null if no code was ever requested. Cancelling stops ticks from reaching a
        // destroyed screen.
        if (timer != null) {
            timer.cancel();
        }
    }
}
