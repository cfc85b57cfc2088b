/*
 * Assembles request parameters for MyHttpService. The query and form maps are returned as plain
 * maps, while the login and register values are serialized by Gson into a JSON request body.
 */
package com.evrobex.qingtianlibrary.retrofit;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class HttpParamsHelper {


    public static HashMap<String, Object> getListBook(String sid) {
        HashMap<String,Object> map= new HashMap<>();
        // Page and limit are fixed strings, so only the first page of 20 entries is ever
        // requested.
        map.put("page","1");
        map.put("limit","20");
        map.put("sid", sid);
        return map;
    }

    public static Map<String, String > getRegistCode(String phone, String codeName) {
        Map<String,String> map= new HashMap<>();
        map.put("phone",phone);
        map.put("type","9");
        map.put("code_name",codeName);
        return BaseParams(map);
    }

    public static RequestBody getLogin(String password, String phone) {
        Map map = new HashMap();
        map.put("password", password);
        map.put("phone", phone);
        return BaseParams2(map);
    }

    public static RequestBody getRegist(String code,String password, String phone, String type, String codeName) {
        Map map = new HashMap();
        map.put("yzm", code);
        map.put("password", password);
        map.put("phone", phone);
        map.put("type", type);
        map.put("code_name", codeName);
        return BaseParams2(map);
    }
    /**
     * Gson writes the raw map as a compact JSON object such as {"password":"x","phone":"y"}, whose
     * "password":" prefix is the form that LogInterceptor masks.
     */
    public static  RequestBody BaseParams2(Map map) {

        String bodyParam = new Gson().toJson(map);
        return RequestBody.create(MediaType.parse("application/json"), bodyParam);
    }


    /**
     * Returns the same map instance with no entries added.
     */
    public static  Map BaseParams(Map map) {
        return map;
    }


}
