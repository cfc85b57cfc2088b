/*
 * Shared keys for the stored user id and token, extra names for web and title page jumps, and the
 * base host URL.
 */
package com.evrobex.qingtianlibrary;

public class ZSBLAppConst {
    //    当前用户id
    public static final String USERID = "USERID";

    //    当前用户Token
    public static final String USERTOKEN = "usertoken";

    //    基础web跳转页参数名称
    public static String WEBURL = "weburl";

    //    基础标题跳转页参数名称
    public static String TITLE = "title";


    public static String HostUrl = "http://pay.example";
}
