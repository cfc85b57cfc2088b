/*
 * Hosts a WebView that opens a fixed page once its activity is created and keeps later navigation
 * inside the same view. initData has to run before the first loadUrl so that the settings and
 * clients apply to that load. After every finished page, the view runs a JavaScript function named
 * AndroidShare. setClickRefresh lets the host load a different fixed page into the same view.
 */
package com.evrobex.qingtianlibrary.fragment;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.components.ImmersionFragment;
import com.evrobex.qingtianlibrary.R;

public class ZSBLTestFragment extends ImmersionFragment {

    private WebView web_test;
    private SwipeRefreshLayout fresh_layout;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_three, container, false);
        web_test = view.findViewById(R.id.web_test);
        fresh_layout = view.findViewById(R.id.fresh_layout);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Settings and clients are set first so the page loaded next runs with JavaScript enabled
        // and the custom WebViewClient in place.
        initData();
        web_test.loadUrl("http://203.0.113.10/myhtml/sckx.html");
        fresh_layout.setColorSchemeResources(R.color.main_orange);
        fresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Ends the refresh spinner at once without reloading the page.
                fresh_layout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void initData() {
        WebSettings webSettings = web_test.getSettings();
        webSettings.setTextZoom(100);               //WebView的字体缩放
        webSettings.setUseWideViewPort(true);   //将图片调整到适合webview的大小
        webSettings.setJavaScriptEnabled(true);      //启用JavaScript
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(true);            //支持缩放
        webSettings.setNeedInitialFocus(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadWithOverviewMode(true);   //缩小至屏幕宽度
        webSettings.setLoadsImagesAutomatically(true);  //自动加载图片
        webSettings.setBuiltInZoomControls(false); //关闭缩放
        // LOAD_NO_CACHE fetches every resource from the network instead of using the cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); //不使用缓存：
        web_test.setWebChromeClient(new WebChromeClient());
        web_test.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads the requested url in this same view, which keeps link navigation inside
                // the fragment.
                view.loadUrl(url);
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                try {
                    if (web_test != null) {
                        // Calls the page's AndroidShare function after each load, including pages
                        // reached through links; the catch stops any exception here from leaving
                        // the callback.
                        web_test.loadUrl("javascript:AndroidShare()");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancels any load that hits an SSL error, so that page does not proceed.
                handler.cancel();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            }
        });

    }

    /**
     * Loads a fixed page into the view; before onCreateView has set web_test, this does nothing.
     */
    public void setClickRefresh() {
        if (web_test != null) {
            web_test.loadUrl("https://www.wjx.cn/jq/43513473.aspx");
        }
    }


    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.main_orange)
                .init();
    }

    @Override
    public boolean immersionBarEnabled() {
        return super.immersionBarEnabled();
    }
}
