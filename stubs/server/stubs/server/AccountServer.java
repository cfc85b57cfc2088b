// Stand-in for the sign-in/account service at https://s.account-host.example: a plain stand-in that lets the app's code run.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

public class AccountServer extends Dispatcher {
    private static final Map<String, String> accounts = new ConcurrentHashMap<>(); // phone -> password
    private static final Map<String, String> codes = new ConcurrentHashMap<>(); // phone/code_name -> code
    private static final SecureRandom random = new SecureRandom();

    /** The code last issued for (phone, codeName) and not used yet, or null. */
    public static String lastCode(String phone, String codeName) {
        return codes.get(phone + "/" + codeName);
    }

    @Override
    public MockResponse peek() {
        return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        if ("CONNECT".equals(request.getMethod())) return peek();
        String path = request.getPath();
        String body = request.getBody().readUtf8();
        if ("POST".equals(request.getMethod()) && "/api/yzm".equals(path)) {
            HttpUrl form = HttpUrl.get("http://form/?" + body);
            String phone = form.queryParameter("phone"), codeName = form.queryParameter("code_name");
            String code = String.format("%06d", random.nextInt(1000000));
            codes.put(phone + "/" + codeName, code);
            System.out.println("[account stand-in] code for " + phone + " (" + codeName + "): " + code);
            return answer(200, "");
        }
        if ("POST".equals(request.getMethod()) && "/api/apkregister".equals(path)) {
            JsonObject json = new Gson().fromJson(body, JsonObject.class);
            String phone = text(json, "phone"), key = phone + "/" + text(json, "code_name");
            if (codes.get(key) == null || !codes.get(key).equals(text(json, "yzm"))) return answer(4001, "验证码错误");
            boolean exists = accounts.containsKey(phone);
            if ("regist".equals(text(json, "code_name")) && exists) return answer(4002, "账号已存在");
            if (!"regist".equals(text(json, "code_name")) && !exists) return answer(4003, "账号不存在");
            codes.remove(key);
            accounts.put(phone, text(json, "password"));
            return answer(200, "");
        }
        if ("POST".equals(request.getMethod()) && "/api/apklogin".equals(path)) {
            JsonObject json = new Gson().fromJson(body, JsonObject.class);
            String password = accounts.get(text(json, "phone"));
            if (password == null) return answer(4003, "账号不存在");
            if (!password.equals(text(json, "password"))) return answer(4004, "密码错误");
            return answer(200, "");
        }
        return new MockResponse().setResponseCode(404);
    }

    private static String text(JsonObject json, String name) {
        return json.has(name) && !json.get(name).isJsonNull() ? json.get(name).getAsString() : "";
    }

    private static MockResponse answer(int status, String errorMessage) {
        JsonObject json = new JsonObject();
        json.addProperty("status", status);
        json.addProperty("errorMessage", errorMessage);
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(json.toString());
    }
}
