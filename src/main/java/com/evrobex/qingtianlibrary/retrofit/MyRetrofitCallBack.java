/*
 * Adapts Retrofit's Callback to two abstract hooks, onSuccess and onFail, choosing between them by
 * the HTTP outcome and by the status field of the RetrofitBaseCall body. Some failures also show a
 * short Toast using the stored context.
 */
package com.evrobex.qingtianlibrary.retrofit;

import android.content.Context;
import android.widget.Toast;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract  class MyRetrofitCallBack<T extends RetrofitBaseCall> implements Callback<T> {
    private Context mcontext;

    public MyRetrofitCallBack(Context context) {
        mcontext = context;
    }

    /**
     * 走到这个请求代表网络访问已经成功，我们需要根据code的不同去判断走到哪个回调
     */
    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // A 2xx response whose body status is 200 goes to onSuccess, and status 20006 returns
        // without calling either hook. Any other status passes getErrorMessage to onFail and
        // toasts it. A non-2xx response passes the HTTP reason phrase to onFail with no toast.
        if(response.isSuccessful()){
            if (response.body().getStatus()==20006){
                return;
            }
            if (response.body().getStatus()==200){
                onSuccess(response);
            }else{
                // Exceptions from onFail or Toast are caught and dropped, so if onFail throws, the
                // Toast is skipped.
                try{
                    onFail(response.body().getErrorMessage());
                    Toast.makeText(mcontext,response.body().getErrorMessage(),Toast.LENGTH_SHORT).show();
                }catch (Exception e){

                }
            }
        }else{
            onFail(response.message());
        }
    }




    /**
     * 走到了这里表示网络出现了异常
     */
    @Override
    public void onFailure(Call<T> call, Throwable e) {
        // Timeouts and unknown hosts get a fixed message and a Toast. Other RuntimeExceptions get
        // a fixed message only, and anything else passes its own message, which may be null.
        if(e instanceof SocketTimeoutException){
            onFail("网络超时");
            Toast.makeText(mcontext,"网络超时",Toast.LENGTH_SHORT).show();
        }else if(e instanceof UnknownHostException){
            onFail("网络连接失败，没有找到可用网络请检查网络后重试");
            Toast.makeText(mcontext,"网络连接失败，请检查网络",Toast.LENGTH_SHORT).show();
        }
        else if(e instanceof RuntimeException){
            onFail("运行错误，请检查客服");
        }else{
            onFail(e.getMessage());
        }
    }

    public abstract  void onSuccess(Response<T> response);

    public abstract  void onFail(String message);

}
