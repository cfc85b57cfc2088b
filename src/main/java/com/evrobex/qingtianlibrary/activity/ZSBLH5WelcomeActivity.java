package com.evrobex.qingtianlibrary.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.evrobex.qingtianlibrary.R;
import com.evrobex.qingtianlibrary.ZSBLAppConst;
import com.evrobex.qingtianlibrary.utils.AndroidBug5497Workaround;

/**
 * h5页面的信息
 * 打开传入的链接或html内容
 */

public class ZSBLH5WelcomeActivity extends AppCompatActivity {

    /**
     * Loaded by getData, navigated by shouldOverrideUrlLoading and BackPressed.
     */
    private WebView web;

    /**
     * Padded at the top in getData so the page starts below the status bar.
     */
    private FrameLayout frame_group;

    private ImmersionBar mImmersionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zsblh5_welcome);

        //解决  键盘遮挡view的问题
        //既能显示状态栏，又不遮挡输入法
        AndroidBug5497Workaround.assistActivity(this);
        //根据 布局 显示黑色字体
        ImmersionBar.with(this)
                .statusBarDarkFont(true,.2f)
                .init();


        // Both views must be found before initData runs, because initData and getData use them
        // directly.
        web = findViewById(R.id.web);
        frame_group = findViewById(R.id.frame_group);

        initData();

    }

    public void initData() {

        WebSettings webSettings = web.getSettings();

        //设置不用系统显示放大比例,请在调用loadUr之前调用的效果才比较好
        webSettings.setTextZoom(100);
        //设置 缩放至屏幕的大小
        webSettings.setUseWideViewPort(true);
        //通知支持JS
        webSettings.setJavaScriptEnabled(true);
        //自适应屏幕
        webSettings.setUseWideViewPort(true);
        //设置支持缩放
        webSettings.setSupportZoom(true);

        //当webview调用requestFocus时为webview设置节点
        webSettings.setNeedInitialFocus(true);
        //允许JS自动打开窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //缩放至屏幕的大小
        webSettings.setLoadWithOverviewMode(true);
        //支持自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        // 设置内置的缩放控件。若为false，则该WebView不可缩放
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDomStorageEnabled(true);
        //设置支持混合协议，之前https  http 都可以
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // 设置webview的缓存模式为 不使用缓存，只从网络加载
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        web.setWebChromeClient(new WebChromeClient());
        web.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //支付宝协议交由系统打开
                if (url.contains("alipays://")) {//若是支付宝协议
                    openUri(ZSBLH5WelcomeActivity.this, url);
                    return true;
                } else {
                    view.loadUrl(url);
                }
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书有误时取消加载
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

            }
        });

        getData();

    }

    public void getData() {

        // Falls back to 0 when the platform dimension is not found, so the container then gets no
        // top padding.
        int bar = getStatusBarHeight(ZSBLH5WelcomeActivity.this);

        frame_group.setPadding(0, bar, 0, 0);

        // Callers must supply this extra, because url is used below without a null check.
        String url = getIntent().getStringExtra(ZSBLAppConst.WEBURL);

        if (url.contains("</p>")) {
            // 显示网页html
            web.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);
        } else {
            setUrlData(url);
        }

    }

    /**
     * Wraps the string in an ACTION_VIEW Intent, so the system picks whichever installed app
     * handles that scheme.
     */
    private static void openUri(Context context,String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // no app on the device takes the link: the page stays as it is
        }
    }

    //load URL
    private void setUrlData(String url) {
        web.loadUrl(url);
    }

    //设置返回操作
    //回退
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is handed to BackPressed, and the method returns false for every key
        // without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            BackPressed();
        }
        return false;
    }

    /**
     * History comes first. After moving from page A to page B, the first back returns to A, and
     * only a back with no earlier page calls finish.
     */
    public void BackPressed() {
        if (web.canGoBack()) {
            web.goBack();
        } else {
            finish();
        }
    }

    /**
     * 获取状态栏高度
     *
     * @param context context
     * @return 状态栏高度的像素值
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // Looks up the platform dimension "status_bar_height" in the "android" package.
        // getIdentifier returns 0 when it is missing, which leaves result at 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
