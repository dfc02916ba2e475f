/*
 * Stands in for the networking library's request task (com.libsdk.networking.ApiRequestTask), which
 * is not served: ApiRequest (real HTTP with OkHttp) under the name and callback the NUL layout's
 * preview uses, telling the callback onPreRequest before the request goes out.
 */
package com.libsdk.networking;

import android.content.Context;

import java.util.Map;

import callbacks.ApiCallback;

public class ApiRequestTask extends ApiRequest {

    private final ApiCallback callback;

    public ApiRequestTask(Context context, int requestCode, String url, Map<String, String> params, ApiCallback callback) {
        super(context, requestCode, url, params, callback);
        this.callback = callback;
    }

    @Override
    public void execute() {
        callback.onPreRequest();
        super.execute();
    }
}
