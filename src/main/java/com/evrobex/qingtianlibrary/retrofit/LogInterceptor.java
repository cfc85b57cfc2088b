/*
 * Logs each request's headers, URL, method and body through MyLogUtils.e, then the response's
 * timing, status and full body text, and returns the response unchanged. The usertoken header
 * value and any JSON password value are replaced with *** before logging. A request body is copied
 * into a Buffer and printed only when isPlaintext judges its first bytes to be text. After
 * logging, handlerResponseCode receives the HTTP status; it is empty here, and subclasses can
 * override it.
 */
package com.evrobex.qingtianlibrary.retrofit;

import com.evrobex.qingtianlibrary.utils.MyLogUtils;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Locale;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

public class LogInterceptor implements Interceptor {

    public LogInterceptor() {
    }

    public Response intercept(Chain chain) throws IOException {

        StringBuilder builder = new StringBuilder();
        //构建request
        Request request = chain.request();
        Headers headers = chain.request().headers();
        // Masking compares names case-insensitively, so Usertoken or USERTOKEN is hidden too; for
        // a repeated header, headers.get logs only the last value.
        for(String name:headers.names()){
            // the session token is not written to the log
            String value = "usertoken".equalsIgnoreCase(name) ? "***" : headers.get(name);
            builder.append(name + ":" + value + ",");
        }
        MyLogUtils.e(String.format(Locale.getDefault(), "Sending request [head = %s]",
                builder));

        String requestUrl = request.url().toString();
        String method = request.method();

        // start is taken before the body is serialized, so the reported time includes writing the
        // body into the log buffer.
        long start = System.nanoTime();
        MyLogUtils.e(String.format(Locale.getDefault(), "Sending %s request [url = %s]",
                method, requestUrl));

        RequestBody requestBody = request.body();
        if (requestBody != null) {
            //打印请求体 post才有
            StringBuilder builderBody = new StringBuilder("Request Body [");
            Buffer buffer = new Buffer();
            // The body is copied into a separate in-memory Buffer for logging; chain.proceed later
            // writes it again from the original request.
            requestBody.writeTo(buffer);
            Charset charset = Charset.forName("UTF-8");
            MediaType contentType = requestBody.contentType();
            // A charset given in Content-Type wins; otherwise UTF-8 is used, for example for
            // application/json with no charset parameter.
            if (contentType != null) {
                charset = contentType.charset(charset);
            }

            if (isPlaintext(buffer)) {
                // the password is not written to the log
                builderBody.append(buffer.readString(charset)
                        .replaceAll("(\"password\":\")(\\\\.|[^\"\\\\])*\"", "$1***\""));
                if (contentType != null) {
                    builderBody.append(" (Content-Type = ")//
                            .append(contentType.toString())//
                            .append(",")
                            .append(requestBody.contentLength())//
                            .append("-byte body)");
                } else {
                    builderBody.append(" (Content-Type = ")//
                            .append(" null ")
                            .append(",")
                            .append(requestBody.contentLength())//
                            .append("-byte body)");
                }
            } else {
                if (contentType != null) {
                    builderBody.append(" (Content-Type = ")//
                            .append(contentType.toString())//
                            .append(",binary ")
                            .append(requestBody.contentLength())//
                            .append("-byte body omitted)");
                } else {
                    builderBody.append(" (Content-Type = ")//
                            .append(" null ")
                            .append(",binary ")
                            .append(requestBody.contentLength())//
                            .append("-byte body omitted)");
                }
            }
            builderBody.append("]");
            MyLogUtils.e(String.format(Locale.getDefault(), "%s %s",
                    method, builderBody.toString()));
        }

        Response response = chain.proceed(request);
        long end = System.nanoTime();
        MyLogUtils.e(String.format(
                Locale.getDefault(),
                "Received response for [url = %s] in %.1fms",
                requestUrl, (end - start) / 1e6d));

        int status = response.code();
        MyLogUtils.e(String.format(
                Locale.CHINA,
                "Received response is %s ,message[%s],code[%d]",
                response.isSuccessful() ? "success" : "fail",
                        response.message(),
                        status
                        ));
        //打印返回的json数据
        ResponseBody responseBody  =  response.body();
        BufferedSource source = responseBody.source();
        // Loads the whole response body into the source's buffer; reading from a clone leaves that
        // buffer intact, so the caller can still consume the body.
        source.request(Long.MAX_VALUE); // Buffer the entire body.
        Buffer buffer = source.buffer();
        // Unlike the request side, the fallback here is the platform default charset rather than
        // UTF-8.
        Charset charset = Charset.defaultCharset();
        MediaType contentType = responseBody.contentType();
        if (contentType != null) {
            charset = contentType.charset(charset);
        }
        MyLogUtils.e(String.format("Received response json string [%s]",  buffer.clone().readString(charset)));
        // Runs after all logging, with only the raw HTTP status and not the body.
        handlerResponseCode(status);
        return response;
    }





    public void handlerResponseCode(int status){
    }


    /**
     * Copies at most 64 bytes and decodes up to 16 code points from them; any control character
     * other than whitespace, such as NUL, marks the body as binary, and an empty buffer counts as
     * plaintext. A truncated multibyte sequence raises EOFException, which also counts as binary.
     */
    static  boolean isPlaintext(Buffer buffer) {
        try {
            Buffer prefix = new Buffer();
            // byteCount is min(size, 64), so a 10-byte body copies 10 bytes and a 500-byte body
            // copies 64.
            long byteCount = buffer.size() < 64 ? buffer.size() : 64;
            buffer.copyTo(prefix, 0, byteCount);
            for (int i = 0; i < 16; i++) {
                if (prefix.exhausted()) {
                    break;
                }
                int codePoint = prefix.readUtf8CodePoint();
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException e) {
            return false;
        }
    }

}
