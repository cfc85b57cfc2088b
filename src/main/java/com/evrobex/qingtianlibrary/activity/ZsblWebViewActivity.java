/*
 * Hosts a WebView whose header title and content come from the TITLE and WEBURL intent extras. A
 * value containing "</p>" is rendered as inline HTML, and anything else is loaded as a URL. When
 * the title is "详情", a bottom margin is added and a button that opens ZSBLGetBookActivity is
 * shown. Back, from the key or from OnBackClick, steps through the WebView history before it
 * closes the activity. onCreate finds the views, then initData installs the settings and clients,
 * then getData loads the content, so every page load happens with the clients already in place.
 */
package com.evrobex.qingtianlibrary.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.evrobex.qingtianlibrary.R;
import com.evrobex.qingtianlibrary.ZSBLAppConst;

public class ZsblWebViewActivity extends AppCompatActivity {

    private WebView web;
    private TextView text_head_title;
    private TextView tv_study_get;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zsbl_web_view);
        web = findViewById(R.id.web);
        text_head_title = findViewById(R.id.text_head_title);
        tv_study_get = findViewById(R.id.tv_study_get);
        tv_study_get.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ZsblWebViewActivity.this, ZSBLGetBookActivity.class);
                startActivity(intent);
            }
        });
        initData();

    }


    /**
     * This is public and takes a View, which lets the layout use it as an android:onClick handler.
     */
    public void OnBackClick(View v) {
        BackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is routed to BackPressed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            BackPressed();
        }
        return false;
    }

    public void BackPressed() {

        // Navigation stays inside the page history first, and the activity closes only when there
        // is no earlier page.
        if (web.canGoBack()) {

            web.goBack();

        } else {

            finish();
        }
    }

    public void initData() {

        WebSettings settings = web.getSettings();
        // A fixed 100% text zoom keeps page text from following the system font scale.
        settings.setTextZoom(100);
        settings.setUseWideViewPort(true);

        // 启用JavaScript
        settings.setJavaScriptEnabled(true);
        // 使用宽视口
        settings.setUseWideViewPort(true);
        // 设置支持缩放
        settings.setSupportZoom(true);
        // 设置拥有焦点
        settings.setNeedInitialFocus(true);
        // 设置自动打开窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        //设置自适应屏幕
        settings.setLoadWithOverviewMode(true);
        //加载图片
        settings.setLoadsImagesAutomatically(true);
        //隐藏缩放按钮
        settings.setBuiltInZoomControls(false);
        //不使用缓存
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);


        // The ";androidToH5" suffix is appended to the default user agent, so loaded pages can see
        // a marker naming this host.
        settings.setUserAgentString(settings.getUserAgentString() + ";androidToH5");


        web.setWebChromeClient(new WebChromeClient());
        // With a WebViewClient installed and shouldOverrideUrlLoading deferring to the default,
        // followed links load inside this WebView instead of an external browser.
        web.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // After each page finishes, the page's AndroidShare JavaScript function is
                // invoked. The catch only covers exceptions on the Java side, not script errors
                // inside the page.
                try {
                    if (null != web) {
                        // 加载js方法
                        web.loadUrl("javascript:AndroidShare()");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

                super.onPageStarted(view, url, favicon);

            }

            // SSL 证书出错时取消加载
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }

            // The error callback is empty, so a failed load leaves whatever the WebView shows by
            // default.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

            }
        });
        getData();
    }

    public void getData() {
        // Both extras are required, because title.equals and url.contains are called on them
        // directly.
        String title = getIntent().getStringExtra(ZSBLAppConst.TITLE);

        if (title.equals("详情")) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) web.getLayoutParams();
            // The cast requires the WebView's parent to be a RelativeLayout, and the margin value
            // 46 is in pixels, not dp.
            layoutParams.bottomMargin = 46;
            web.setLayoutParams(layoutParams);
            tv_study_get.setVisibility(View.VISIBLE);
        } else {
            tv_study_get.setVisibility(View.GONE);
        }
        String url = getIntent().getStringExtra(ZSBLAppConst.WEBURL);
        text_head_title.setText(title);
        // 含 HTML 段落标签时作为内容加载，否则作为地址加载
        if (url.contains("</p>")) {
            // With a null base URL, relative links inside the HTML have no site to resolve
            // against.
            web.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);
        } else {
            setUrlData(url);
        }

    }

    private void setUrlData(String url) {
        web.loadUrl(url);
    }


}
