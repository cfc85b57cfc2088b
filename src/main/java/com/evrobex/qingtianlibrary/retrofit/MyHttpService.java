/*
 * Declares the Retrofit endpoints: two GETs whose query strings come from maps, two form-encoded
 * POSTs built from field maps, and two POSTs that send a prebuilt RequestBody, such as the JSON
 * from HttpParamsHelper. Absolute URLs bypass the base URL.
 */
package com.evrobex.qingtianlibrary.retrofit;

import com.evrobex.qingtianlibrary.info.HomelistBook;
import com.evrobex.qingtianlibrary.info.LoginInfo;
import com.evrobex.qingtianlibrary.info.ZSBLTaoInfoBean;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface MyHttpService {
    @GET("https://api.taokouling.com/tkl/tkljm")
    Call<ZSBLTaoInfoBean> getTaoService(@QueryMap Map<String, Object> map);

    @GET("http://s.catalog-host.example/api/products")
    Call<HomelistBook> homeList2(@QueryMap HashMap<String, Object> map);

    @FormUrlEncoded
    @POST("api/demo/user/service")
    Call<RetrofitBaseCall> getChat(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("https://s.account-host.example/api/yzm")
    Call<RetrofitBaseCall> getRegistCode(@FieldMap Map<String, String> map);

    @POST("https://s.account-host.example/api/apkregister")
    Call<RetrofitBaseCall<LoginInfo>> getRegist(@Body RequestBody requestBody);

    @POST("https://s.account-host.example/api/apklogin")
    Call<RetrofitBaseCall<LoginInfo>> getLogin(@Body RequestBody requestBody);

}
