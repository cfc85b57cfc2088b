/*
 * Adds a connectivity check and a status check to the logging interceptor. intercept asks the
 * ConnectivityManager for the active network before handing the call to the parent, and
 * handlerResponseCode turns chosen statuses into the app's exceptions. Any of these three
 * exceptions raised during the call is rethrown as an IOException.
 */
package com.evrobex.qingtianlibrary.retrofit;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;

import okhttp3.Response;

/** 无网络、404、5xx 时抛 IOException（原异常为 cause），交给回调的 onFailure；其余交给 LogInterceptor 打日志 */
public class NetworkInterceptor extends LogInterceptor {
    private final Context context;

    public NetworkInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            // A null NetworkInfo means there is no active network at all; a network that exists
            // but is not connected is treated the same way.
            if (info == null || !info.isConnected()) {
                throw new NoNetWorkException();
            }
            return super.intercept(chain);
        } catch (NoNetWorkException | RequestNotFoundException | ServerErrorException e) {
            throw new IOException(e.getMessage(), e);
        }
    }

    @Override
    public void handlerResponseCode(int status) {
        // Only 404 and codes of 500 or above throw; other statuses, such as 403, return normally
        // and reach the callback as a response.
        if (status == 404) {
            throw new RequestNotFoundException();
        } else if (status >= 500) {
            throw new ServerErrorException();
        }
    }
}
