/*
 * Drives registration, login and password reset through the real screens against the account test
 * server. It checks toasts, which screen opens next, and what is saved under the token key in
 * shared preferences. The register, logIn and requestCode helpers type and tap as a user does, and
 * codes are read back from AccountServer rather than guessed. Other tests call the app's retrofit
 * callback directly to pin how it splits on status and failure. They also send a real request to
 * see 404 and a lost network reach onFail without an uncaught exception on any thread.
 */
package com.evrobex.qingtianlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.ImageView;

import com.evrobex.AppTestBase;
import com.evrobex.qingtianlibrary.activity.ZSBLFindPwdActivity;
import com.evrobex.qingtianlibrary.activity.ZSBLRegistActivity;
import com.evrobex.qingtianlibrary.activity.ZSBlLoginActivity;
import com.evrobex.qingtianlibrary.activity.ZsblWebViewActivity;
import com.evrobex.qingtianlibrary.fragment.ZSBLRecommendFragment;
import com.evrobex.qingtianlibrary.retrofit.HttpClientApi;
import com.evrobex.qingtianlibrary.retrofit.MyRetrofitCallBack;
import com.evrobex.qingtianlibrary.retrofit.NoNetWorkException;
import com.evrobex.qingtianlibrary.retrofit.RequestNotFoundException;
import com.evrobex.qingtianlibrary.retrofit.RetrofitBaseCall;
import com.evrobex.qingtianlibrary.utils.MySpUtils;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import okhttp3.ResponseBody;

import retrofit2.Response;
import stubs.server.AccountServer;

/** Jobs 10, 11 and 12 against the account stand-in, and the network parts they go through. */
public class AccountTest extends AppTestBase {

    /**
     * Reads the stored token with an empty default, so an absent key and a cleared one both
     * compare equal to the empty string.
     */
    private static String token() {
        return (String) MySpUtils.get(RuntimeEnvironment.getApplication(), ZSBLRecommendFragment.TOKEN, "");
    }

    /** Gets a code on the screen, as the user does; returns the code the stand-in sent. */
    private static String requestCode(android.app.Activity page, int codeButton, String phone, String codeName)
            throws InterruptedException {
        tap(page, codeButton);
        // The sent-code toast appears only after the server has answered, so the test waits for it
        // instead of idling once.
        waitFor(() -> "验证码已发送,请注意查收".equals(toast()));
        // The button label switching to the 剩余： countdown shows that the resend timer has started.
        assertTrue(text(page.getWindow().getDecorView(), codeButton).startsWith("剩余："));
        // Reads from AccountServer the code it issued for this phone under this name, so the test
        // types the same code the server will check.
        return AccountServer.lastCode(phone, codeName);
    }

    private static void register(String phone, String password) throws InterruptedException {
        ZSBLRegistActivity page = start(ZSBLRegistActivity.class);
        // Before any typing the register button is disabled, because no field is filled yet.
        assertFalse(page.findViewById(R.id.btn_regist).isEnabled());
        type(page, R.id.edit_phone_regist, phone);
        // The phone is typed before the code is requested, because tapping the code button with an
        // empty phone only shows an error toast.
        type(page, R.id.edit_yzm_regist, requestCode(page, R.id.tv_regist_code, phone, "regist"));
        type(page, R.id.edit_pwd_regist, password);
        tap(page, R.id.btn_regist);
        // isFinishing becomes true only after the server's reply is handled on the main looper, so
        // the wait is needed.
        waitFor(page::isFinishing);
        assertEquals("恭喜您,注册成功快去登陆吧", toast());
        // startedClass removes the login intent from the queue, so later checks see only newer
        // starts.
        assertEquals(ZSBlLoginActivity.class.getName(), startedClass());
    }

    /**
     * Returns without waiting, so callers wait either on isFinishing for success or on the error
     * toast for failure.
     */
    private static ZSBlLoginActivity logIn(String phone, String password) {
        ZSBlLoginActivity page = start(ZSBlLoginActivity.class);
        type(page, R.id.edit_phone_login, phone);
        type(page, R.id.edit_pwd_login, password);
        tap(page, R.id.btn_login_ok);
        return page;
    }

    @Test
    public void registerStoresThePhoneAndOpensLogin() throws InterruptedException {
        register("13900000001", "pw1");
        // After registering, the stored token equals the phone number.
        assertEquals("13900000001", token());
    }

    @Test
    public void loginStoresTokenOnlyWithTheRightPassword() throws InterruptedException {
        register("13900000002", "right");
        // Clears the token left by register, so the later checks show only what login stores.
        MySpUtils.put(RuntimeEnvironment.getApplication(), ZSBLRecommendFragment.TOKEN, "");

        ZSBlLoginActivity wrong = logIn("13900000002", "wrong");
        waitFor(() -> "密码错误".equals(toast()));
        assertFalse(wrong.isFinishing());
        // A wrong password leaves the page open and stores nothing.
        assertEquals("", token());

        ZSBlLoginActivity right = logIn("13900000002", "right");
        waitFor(right::isFinishing);
        assertEquals("登录成功", toast());
        assertEquals("13900000002", token());
        // Joins every MyLog line, so the checks cover everything the request logging wrote.
        String log = ShadowLog.getLogsForTag("MyLog").stream().map(item -> item.msg).collect(Collectors.joining("\n"));
        // The password may appear in the log only masked as three asterisks; the next check finds
        // the real value nowhere.
        assertTrue(log.contains("\"password\":\"***\""));
        assertFalse(log.contains("right"));
    }

    @Test
    public void findPasswordSetsANewOneThatLogsIn() throws InterruptedException {
        register("13900000003", "old");
        ZSBLFindPwdActivity page = start(ZSBLFindPwdActivity.class);
        type(page, R.id.edit_phone_findpwd, "13900000003");
        type(page, R.id.edit_yzm_findpwd, requestCode(page, R.id.tv_findpwd_code, "13900000003", "findpwd"));
        type(page, R.id.edit_pwd_findpwd, "new");
        tap(page, R.id.btn_findpwd);
        waitFor(page::isFinishing);
        assertEquals("恭喜您,修改密码成功请登录", toast());
        assertEquals(ZSBlLoginActivity.class.getName(), startedClass());

        // The new password logs in, so that page finishes.
        waitFor(logIn("13900000003", "new")::isFinishing);
        // The old password is then refused with the wrong-password toast.
        logIn("13900000003", "old");
        waitFor(() -> "密码错误".equals(toast()));
    }

    @Test
    public void buttonsWaitForEveryFieldAndLinksOpenTheirScreens() {
        ZSBlLoginActivity login = start(ZSBlLoginActivity.class);
        // The login button is enabled only while both fields have text, and turns off again when
        // one of them is cleared.
        type(login, R.id.edit_phone_login, "139");
        assertFalse(login.findViewById(R.id.btn_login_ok).isEnabled());
        type(login, R.id.edit_pwd_login, "x");
        assertTrue(login.findViewById(R.id.btn_login_ok).isEnabled());
        type(login, R.id.edit_phone_login, "");
        assertFalse(login.findViewById(R.id.btn_login_ok).isEnabled());
        tap(login, R.id.btn_login_regist);
        assertEquals(ZSBLRegistActivity.class.getName(), startedClass());
        // Each tap queues one start and startedClass removes it, so the two checks see the
        // register screen and then the find-password screen.
        tap(login, R.id.tv_login_forget_pwd);
        assertEquals(ZSBLFindPwdActivity.class.getName(), startedClass());
        ZSBlLoginActivity cancelled = start(ZSBlLoginActivity.class);
        tap(cancelled, R.id.btn_login_cancel);
        assertTrue(cancelled.isFinishing());

        ZSBLRegistActivity regist = start(ZSBLRegistActivity.class);
        type(regist, R.id.edit_phone_regist, "139");
        type(regist, R.id.edit_pwd_regist, "x");
        // With a phone and a password but no code, register stays disabled, because the code field
        // is watched too.
        assertFalse(regist.findViewById(R.id.btn_regist).isEnabled());
        type(regist, R.id.edit_phone_regist, "");
        tap(regist, R.id.tv_regist_code);
        assertEquals("手机号码不能为空", toast());
        // An empty phone must not start the countdown, so the label contains no 剩余.
        assertTrue(text(regist.getWindow().getDecorView(), R.id.tv_regist_code).indexOf("剩余") < 0);
        ImageView tick = regist.findViewById(R.id.img_regist_hint);
        // The agreement tick starts selected, and one tap unselects it.
        assertEquals(R.drawable.regist_select, shadowOf(tick.getDrawable()).getCreatedFromResId());
        tap(regist, R.id.img_regist_hint);
        assertEquals(R.drawable.regist_unselect, shadowOf(tick.getDrawable()).getCreatedFromResId());
        type(regist, R.id.edit_phone_regist, "13900000009");
        type(regist, R.id.edit_yzm_regist, "123456");
        tap(regist, R.id.btn_regist);
        // With the agreement unticked, register is refused with a toast even though every field is
        // filled.
        assertEquals("请先阅读并同意《用户协议》", toast());
        tap(regist, R.id.lin_regist_hint);
        // Tapping the agreement row opens the web screen.
        assertEquals(ZsblWebViewActivity.class.getName(), started().getComponent().getClassName());
        tap(regist, R.id.tv_regist_tologin);
        assertEquals(ZSBlLoginActivity.class.getName(), startedClass());
    }

    @Test
    public void wrongCodeToastsTheServersMessageAndStoresNothing() throws InterruptedException {
        ZSBLRegistActivity page = start(ZSBLRegistActivity.class);
        type(page, R.id.edit_phone_regist, "13900000004");
        // No code was requested for this phone, so the server rejects 000000 and its error message
        // becomes the toast.
        type(page, R.id.edit_yzm_regist, "000000");
        type(page, R.id.edit_pwd_regist, "pw");
        tap(page, R.id.btn_regist);
        waitFor(() -> "验证码错误".equals(toast()));
        assertFalse(page.isFinishing());
        assertEquals("", token());
    }

    /** The app's callback, noting "success" or each message it is given. */
    private static MyRetrofitCallBack<RetrofitBaseCall> recording(List<String> calls) {
        // Subclasses the app's own callback, so its status handling runs and only the two outcomes
        // it passes on are recorded.
        return new MyRetrofitCallBack<RetrofitBaseCall>(RuntimeEnvironment.getApplication()) {
            @Override
            public void onSuccess(Response<RetrofitBaseCall> response) {
                calls.add("success");
            }

            @Override
            public void onFail(String message) {
                calls.add(message);
            }
        };
    }

    @Test
    public void callbackSplitsOnStatusAndStaysSilentOn20006AndFailsOnce() {
        List<String> calls = new ArrayList<>();
        MyRetrofitCallBack<RetrofitBaseCall> callBack = recording(calls);
        Gson gson = new Gson();
        // Status 20006 is handled silently: neither onSuccess nor onFail runs and no toast is
        // shown.
        callBack.onResponse(null, Response.success(gson.fromJson("{\"status\":20006,\"errorMessage\":\"quiet\"}", RetrofitBaseCall.class)));
        assertTrue(calls.isEmpty());
        assertNull(toast());
        // Status 200 counts as success; a status such as 4001 passes errorMessage to onFail and
        // also shows it as a toast.
        callBack.onResponse(null, Response.success(gson.fromJson("{\"status\":200}", RetrofitBaseCall.class)));
        callBack.onResponse(null, Response.success(gson.fromJson("{\"status\":4001,\"errorMessage\":\"坏了\"}", RetrofitBaseCall.class)));
        assertEquals(List.of("success", "坏了"), calls);
        assertEquals("坏了", toast());
        // A non-2xx response reaches onFail with the HTTP message, which for a Retrofit
        // Response.error stub is Response.error().
        callBack.onResponse(null, Response.error(403, ResponseBody.create(null, "")));
        // A timeout in onFailure maps to the fixed text 网络超时, and each failure is reported exactly
        // once.
        callBack.onFailure(null, new SocketTimeoutException());
        assertEquals(List.of("success", "坏了", "Response.error()", "网络超时"), calls);
    }

    /** A request as the app sends it; returns the message its callback was given. */
    private static String chatResult() throws InterruptedException {
        List<String> messages = new ArrayList<>();
        // Sends a real request through the app's client, so the interceptors run on OkHttp's
        // dispatcher thread.
        HttpClientApi.getCommonClientApi().getChat(new HashMap<>()).enqueue(recording(messages));
        // Waits for the callback, which arrives on the main looper, and returns only its first
        // message.
        waitFor(() -> !messages.isEmpty());
        return messages.get(0);
    }

    @Test
    public void a404OrNoNetworkReachesOnFailAndEndsNoThread() throws Exception {
        List<Throwable> uncaught = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // Records uncaught exceptions from any thread, because an exception escaping an
        // interceptor would end the dispatcher thread instead of reaching the callback.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> uncaught.add(e));
        try {
            // The expected text is the not-found exception's message, meaning the 404 reached
            // onFail wrapped as an IOException.
            assertEquals(new RequestNotFoundException().getMessage(), chatResult());
            ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
            // Setting the active network to null makes the interceptor's connectivity check throw
            // before any request is sent.
            shadowOf(cm).setActiveNetworkInfo(null);
            assertEquals(new NoNetWorkException().getMessage(), chatResult());
            // The short sleep gives any escaped exception time to reach the handler before the
            // list is checked.
            Thread.sleep(200);
            assertEquals(List.of(), uncaught);
        } finally {
            // Restores the previous handler so later tests are unaffected.
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }
}
