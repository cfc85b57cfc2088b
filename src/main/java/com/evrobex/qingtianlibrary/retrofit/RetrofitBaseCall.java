/*
 * Gson sets both fields by reflection, since there are no setters; an absent status reads as 0 and
 * an absent errorMessage as null.
 */
package com.evrobex.qingtianlibrary.retrofit;

/** 服务器返回的通用结构 {status, errorMessage}（Gson 直接填字段） */
public class RetrofitBaseCall<T> {
    private int status;
    private String errorMessage;

    public int getStatus() {
        return status;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
