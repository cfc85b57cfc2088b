/*
 * Builds the Retrofit proxy for MyHttpService on an OkHttpClient whose application interceptor
 * adds four headers to every outgoing request: the current time, the stored user token, the stored
 * user id and a fixed from=android. getCommonClientApi calls genericClient on each call, so every
 * call creates a new Retrofit and a new OkHttpClient. Both the interceptor and the network
 * interceptor read ZSBLCommonAppContext.sInstance, so it must be set before the first request is
 * made.
 */
package com.evrobex.qingtianlibrary.retrofit;

import com.evrobex.qingtianlibrary.ZSBLAppConst;
import com.evrobex.qingtianlibrary.ZSBLCommonAppContext;
import com.evrobex.qingtianlibrary.utils.MySpUtils;
import com.evrobex.qingtianlibrary.utils.MytimeUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpClientApi {

    public static MyHttpService getCommonClientApi(){

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http:///www.app-host.example/")
                //gson数据转换器
                .addConverterFactory(GsonConverterFactory.create())
                //添加通用client
                .client(genericClient())
                .build();
        return retrofit.create(MyHttpService.class);

    }

    public static OkHttpClient genericClient() {
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

        // OkHttp runs application interceptors before network interceptors, so the network
        // interceptor sees the request with the headers added below.
        httpClient.addNetworkInterceptor(new NetworkInterceptor(ZSBLCommonAppContext.sInstance))
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        String timeStr = MytimeUtils.getCurrentDate("yyyy-MM-dd HH:mm:ss");
                        Request request = chain.request();
                        Request.Builder builder = request.newBuilder();
                        // Token and user id are read through MySpUtils on every request, with ""
                        // as the default, so newly stored values apply to the next call without
                        // rebuilding the client.
                        String token = (String) MySpUtils.get(ZSBLCommonAppContext.sInstance.getBaseContext(), ZSBLAppConst.USERTOKEN,"");
                        String userid = (String) MySpUtils.get(ZSBLCommonAppContext.sInstance.getBaseContext(), ZSBLAppConst.USERID,"");
                        // header() replaces any existing value of the same name, while method and
                        // body are copied unchanged.
                        builder.header("time", timeStr).
                                header("usertoken",token).
                                header("userid",userid).
                                header("from","android").
                                method(request.method(), request.body());
                        return chain.proceed(builder.build());
                    }
                });
        return httpClient.build();
    }

}
