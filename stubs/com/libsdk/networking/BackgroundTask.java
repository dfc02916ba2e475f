/*
 * Stands in for the networking library's other background task (com.libsdk.networking.BackgroundTask),
 * which is not served: the same as AsyncTask2 (work on a background thread, result on the main thread).
 */
package com.libsdk.networking;

public abstract class BackgroundTask<Params, Result> extends AsyncTask2<Params, Result> {
}
