/*
 * OkHttp interceptor that sends each request with its User-Agent replaced, times the call, and
 * writes the request, any form-encoded POST parameters and the response body to the debug log.
 * Reading the body consumes it, so the body is read once into a string and rebuilt from that
 * string before the response is returned.
 */
package com.jalsaren.homelibrary.util;

import android.util.Log;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public class LogInterceptor implements Interceptor {

    public static String TAG = "LogInterceptor";
    public static final String LINE_SEPARATOR = System.getProperty("line.separator");

    public LogInterceptor() {
    }

    @Override
    public okhttp3.Response intercept(Chain chain) throws IOException {
        okhttp3.Request request = chain.request();
        long t1 = System.currentTimeMillis();
        // Only the copy sent on carries the new User-Agent; the request logged below is the
        // original.
        Response response = chain.proceed(chain.request()
                .newBuilder()
                .removeHeader("User-Agent")
                .addHeader("User-Agent", "jiashi_client")
                .build());
        long t2 = System.currentTimeMillis();
        MediaType mediaType = response.body().contentType();
        String content = response.body().string();
        Log.d(TAG, "\n");
        Log.d(TAG, "----------Start----------------");
        StringBuilder sb = new StringBuilder();
        sb.append(request.toString());

        Log.d(TAG, "| " + sb);
        // Logs from just after the first ", {" onward; when that text is absent indexOf gives -1,
        // so the whole request is logged again.
        Log.d(TAG, "| " + sb.substring(sb.indexOf(", {") + 1));
        if ("POST".equals(request.method())) {
            StringBuilder requestParams = new StringBuilder();
            if (request.body() instanceof FormBody) {
                FormBody body = (FormBody) request.body();
                for (int s = 0; s < body.size(); s++) {
                    requestParams.append(body.encodedName(s)).append("=").append(body.encodedValue(s)).append("&");
                }
                // 去掉末尾多余的 "&"
                if (requestParams.length() > 0) {
                    requestParams.delete(requestParams.length() - 1, requestParams.length());
                }
                Log.d(TAG, "| RequestParams{" + request.url() + "?" + requestParams.toString() + "}");
            }
        }
        try {
            // Bodies that are not a JSON object throw here, and the catch logs the raw text
            // instead.
            JSONObject jsonObject = new JSONObject(content);
            final String message = LINE_SEPARATOR + jsonObject.toString(4);
            // The leading separator makes the first element empty, which prints as the Response
            // heading.
            String[] lines = message.split(LINE_SEPARATOR);
            for (String line : lines) {
                if (line.trim().length() == 0) {
                    Log.d(TAG, "| Response");
                } else {
                    Log.d(TAG, "|" + line);
                }
            }
            Log.d(TAG, "----------End:" + (t2 - t1) + "毫秒----------");
            // The rebuilt body keeps the original media type.
            return response.newBuilder().body(ResponseBody.create(mediaType, content)).build();
        } catch (Exception e) {
            Log.d(TAG, "| Response:" + content);
            Log.d(TAG, "----------End:" + (t2 - t1) + "毫秒----------");
            return response.newBuilder().body(ResponseBody.create(mediaType, content)).build();
        }
    }
}
