/*
 * Unchecked exception carrying a fixed request-error message that asks the user to contact
 * support.
 */
package com.evrobex.qingtianlibrary.retrofit;

public class ServerErrorException extends RuntimeException {
    public ServerErrorException() {
        super(" 请求异常了，请联系客服处理~");
    }
}
