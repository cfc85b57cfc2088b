/*
 * Shows a login form with phone and password fields, and sends both values to the login endpoint
 * when the confirm button is pressed. The confirm button's enabled state follows the flag that
 * BaseEditListener reports for the two fields. On success it saves the phone number through
 * MySpUtils under the recommend fragment's TOKEN key, shows a toast and closes. The register and
 * forgot-password links open their own screens and close this one.
 */
package com.evrobex.qingtianlibrary.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import com.evrobex.qingtianlibrary.R;
import com.evrobex.qingtianlibrary.fragment.ZSBLRecommendFragment;
import com.evrobex.qingtianlibrary.info.LoginInfo;
import com.evrobex.qingtianlibrary.retrofit.HttpClientApi;
import com.evrobex.qingtianlibrary.retrofit.HttpParamsHelper;
import com.evrobex.qingtianlibrary.retrofit.MyRetrofitCallBack;
import com.evrobex.qingtianlibrary.retrofit.RetrofitBaseCall;
import com.evrobex.qingtianlibrary.utils.BaseEditListener;
import com.evrobex.qingtianlibrary.utils.MySpUtils;
import com.evrobex.qingtianlibrary.utils.ToastUtil;

import retrofit2.Response;

public class ZSBlLoginActivity extends AppCompatActivity implements View.OnClickListener {

    private AppCompatButton btn_login_ok;
    private EditText edit_phone_login;
    private EditText edit_pwd_login;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        findViewById(R.id.tv_login_back).setOnClickListener(this);
        findViewById(R.id.btn_login_ok).setOnClickListener(this);
        findViewById(R.id.btn_login_cancel).setOnClickListener(this);
        findViewById(R.id.btn_login_regist).setOnClickListener(this);
        findViewById(R.id.tv_login_forget_pwd).setOnClickListener(this);
        edit_phone_login = findViewById(R.id.edit_phone_login);
        edit_pwd_login = findViewById(R.id.edit_pwd_login);
        // The field is assigned before initData runs, so the text-change callback always has a
        // button to toggle; the click listener for the same view was already set above.
        btn_login_ok = findViewById(R.id.btn_login_ok);
        initData();
    }

    private void initData() {
        // One BaseEditListener from getInstance watches both fields and reports a single flag, and
        // that flag becomes the confirm button's enabled state.
        BaseEditListener.getInstance().addListener(edit_phone_login)
                .addListener(edit_pwd_login)
                .setOnEditChangeListener(new BaseEditListener.onEditChangeListener() {
                    @Override
                    public void onTextChange(boolean enabled) {
                        btn_login_ok.setEnabled(enabled);
                    }
                });
    }

    @Override
    public void onClick(View view) {
        // One listener serves five views, so it dispatches on the view id; back and cancel both
        // just close the screen.
        int id = view.getId();
        if (id == R.id.tv_login_back) {
            finish();
        } else if (id == R.id.btn_login_ok) {
            setLogin();
        } else if (id == R.id.btn_login_cancel) {
            finish();
        } else if (id == R.id.btn_login_regist) {
            // Register and forgot-password each finish this activity after starting the next one,
            // so pressing back from there does not return to the login form.
            startActivity(new Intent(this, ZSBLRegistActivity.class));
            finish();
        } else if (id == R.id.tv_login_forget_pwd) {
            startActivity(new Intent(this, ZSBLFindPwdActivity.class));
            finish();
        }
    }

    private void setLogin() {
        // The raw text is read with no trimming and passed to HttpParamsHelper.getLogin in the
        // order password, then phone.
        String pwd = edit_pwd_login.getText().toString();
        String phone = edit_phone_login.getText().toString();
        HttpClientApi.getCommonClientApi()
                .getLogin(HttpParamsHelper.getLogin(pwd, phone))
                .enqueue(new MyRetrofitCallBack<RetrofitBaseCall<LoginInfo>>(this) {
                    @Override
                    public void onSuccess(Response<RetrofitBaseCall<LoginInfo>> response) {
                        // The typed phone number, not a value from the LoginInfo response body, is
                        // what gets stored under TOKEN.
                        MySpUtils.put(ZSBlLoginActivity.this, ZSBLRecommendFragment.TOKEN, phone);
                        ToastUtil.show("登录成功");
                        ZSBlLoginActivity.this.finish();
                    }

                    // onFail does nothing here, so after a failed login the screen stays open with
                    // the typed values.
                    @Override
                    public void onFail(String msg) {

                    }
                });
    }
}
