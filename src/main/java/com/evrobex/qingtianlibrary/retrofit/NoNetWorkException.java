/*
 * Unchecked exception carrying a fixed message asking the user to check the network.
 */
package com.evrobex.qingtianlibrary.retrofit;

public class NoNetWorkException extends RuntimeException {
    public  NoNetWorkException() {
        super("无可用网络，请检查网络");
    }
}
