package com.evrobex.qingtianlibrary.retrofit;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;

import okhttp3.Response;

/** 无网络时抛 NoNetWorkException，404/5xx 抛对应异常，其余交给 LogInterceptor 打日志 */
public class NetworkInterceptor extends LogInterceptor {
    private final Context context;

    public NetworkInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            throw new NoNetWorkException();
        }
        return super.intercept(chain);
    }

    @Override
    public void handlerResponseCode(int status) {
        if (status == 404) {
            throw new RequestNotFoundException();
        } else if (status >= 500) {
            throw new ServerErrorException();
        }
    }
}
