/*
 * Stands in for the networking library's request (com.libsdk.networking.ApiRequest), which is not
 * served. It does real HTTP with OkHttp on a worker thread: it POSTs the callback's body (a GET when
 * there is none) with the callback's headers, then on the main thread hands the reply's text to
 * parseResponse and calls onSuccess, or onError with the message and status; onComplete comes last.
 */
package com.libsdk.networking;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import callbacks.ResponseCallback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ApiRequest {

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final int requestCode;
    private final String url;
    private final Map<String, String> params;
    private final ResponseCallback callback;

    public ApiRequest(Context context, int requestCode, String url, Map<String, String> params, ResponseCallback callback) {
        this.requestCode = requestCode;
        this.url = url;
        this.params = params;
        this.callback = callback;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public void execute() {
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        if (httpUrl == null) {
            MAIN.post(() -> {
                callback.onError("bad address: " + url, -1);
                callback.onComplete();
            });
            return;
        }
        if (params != null) {
            HttpUrl.Builder withParams = httpUrl.newBuilder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                withParams.addQueryParameter(e.getKey(), e.getValue());
            }
            httpUrl = withParams.build();
        }
        Request.Builder request = new Request.Builder().url(httpUrl);
        HashMap<String, String> headers = callback.getHeaders();
        if (headers != null) {
            for (Map.Entry<String, String> e : headers.entrySet()) {
                request.header(e.getKey(), e.getValue());
            }
        }
        RequestBody body = callback.buildBody();
        if (body != null) {
            request.post(body);
        }
        Request built = request.build();
        new Thread(() -> {
            try (Response response = CLIENT.newCall(built).execute()) {
                String text = response.body() == null ? "" : response.body().string();
                int code = response.code();
                MAIN.post(() -> {
                    if (code >= 200 && code < 300) {
                        callback.parseResponse(text);
                        callback.onSuccess();
                    } else {
                        callback.onError(text, code);
                    }
                    callback.onComplete();
                });
            } catch (IOException e) {
                MAIN.post(() -> {
                    callback.onError(String.valueOf(e.getMessage()), -1);
                    callback.onComplete();
                });
            }
        }, "ApiRequest").start();
    }
}
