/*
 * Stands in for the networking library's request (com.libsdk.networking), which is not served.
 * It does real HTTP with OkHttp on a worker thread and reports on the main thread, the way its
 * callers read it: the reply's body (null when none came) goes to onError, then onSuccess runs.
 */
package com.libsdk.networking;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import network.RequestCallback;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class NetworkRequest {

    private static final String TAG = "NetworkRequest";
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    private final Context context;
    private final int requestCode;
    private final String url;
    private final Object tag;
    private final RequestCallback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile Call call;
    private volatile boolean cancelled;

    /** tag is kept for the caller; requestCode names the request in the log. */
    public NetworkRequest(Context context, int requestCode, String url, Object tag, RequestCallback callback) {
        this.context = context;
        this.requestCode = requestCode;
        this.url = url;
        this.tag = tag;
        this.callback = callback;
    }

    public void execute() {
        Request.Builder builder;
        try {
            builder = new Request.Builder().url(url);
        } catch (RuntimeException e) {
            Log.e(TAG, requestCode + ": bad address " + url, e);
            deliver(null);
            return;
        }
        Map<String, String> headers = callback.getHashMap();
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                builder.header(header.getKey(), header.getValue());
            }
        }
        RequestBody body = callback.getRequestURL();
        if (body != null) {
            builder.post(body);
        }
        call = CLIENT.newCall(builder.build());
        new Thread(() -> {
            String reply = null;
            try (Response response = call.execute()) {
                reply = response.body() != null ? response.body().string() : null;
            } catch (IOException e) {
                Log.e(TAG, requestCode + ": " + url + ": " + e);
            }
            deliver(reply);
        }, TAG).start();
    }

    private void deliver(String reply) {
        handler.post(() -> {
            if (cancelled) {
                return;
            }
            callback.onError(reply);
            callback.onSuccess();
        });
    }

    public void cancel() {
        cancelled = true;
        if (call != null) {
            call.cancel();
        }
        handler.post(callback::onCancelled);
    }
}
