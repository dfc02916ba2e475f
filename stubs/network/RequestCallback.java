/*
 * Stands in for the callback of the networking library (com.libsdk.networking), which is not
 * served. The members are the ones its callers override.
 */
package network;

import java.io.InputStream;
import java.util.HashMap;

import okhttp3.RequestBody;

/** What a NetworkRequest asks of its caller and tells it. */
public interface RequestCallback {

    /** Runs on the main thread after onError has been given the reply. */
    void onSuccess();

    /** Runs on the main thread with the reply's body, or null when no reply came. */
    void onError(String reply);

    void onStream(InputStream inputStream);

    /** Runs on the main thread when the request was cancelled; nothing else follows. */
    void onCancelled();

    void saveFileToDisk(String str, int i);

    /** The request's headers, or null for none. */
    HashMap<String, String> getHashMap();

    /** The body to POST, or null to GET the address. */
    RequestBody getRequestURL();
}
