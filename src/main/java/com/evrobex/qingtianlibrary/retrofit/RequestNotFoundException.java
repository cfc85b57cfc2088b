/*
 * Unchecked exception carrying a fixed 404 message that asks the user to contact support.
 */
package com.evrobex.qingtianlibrary.retrofit;

public class RequestNotFoundException extends RuntimeException {
    public  RequestNotFoundException() {
        super("404 服务器休息了，请联系客服处理~");
    }
}
