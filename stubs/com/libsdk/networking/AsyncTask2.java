/*
 * Stands in for the networking library's background task (com.libsdk.networking.AsyncTask2), which
 * is not served. Like android.os.AsyncTask: onPreExecute on the caller's thread, doInBackground on
 * one background thread shared by all tasks (so they run in the order given), then onPostExecute
 * on the main thread.
 */
package com.libsdk.networking;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class AsyncTask2<Params, Result> {

    private static final String TAG = "AsyncTask2";
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "AsyncTask2");
        thread.setDaemon(true);
        return thread;
    });
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private volatile boolean cancelled;

    protected void onPreExecute() {
    }

    protected abstract Result doInBackground(Params... params);

    protected void onPostExecute(Result result) {
    }

    @SafeVarargs
    public final AsyncTask2<Params, Result> execute(Params... params) {
        onPreExecute();
        EXECUTOR.execute(() -> {
            Result result = null;
            try {
                result = doInBackground(params);
            } catch (RuntimeException e) {
                Log.e(TAG, "doInBackground failed", e);
            }
            Result done = result;
            MAIN.post(() -> {
                if (!cancelled) {
                    onPostExecute(done);
                }
            });
        });
        return this;
    }

    public final boolean cancel(boolean mayInterruptIfRunning) {
        cancelled = true;
        return true;
    }

    public final boolean isCancelled() {
        return cancelled;
    }
}
