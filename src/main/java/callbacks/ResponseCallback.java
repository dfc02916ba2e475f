package callbacks;

import java.io.InputStream;
import java.util.HashMap;

import okhttp3.RequestBody;

/** What com.libsdk.networking.ApiRequest asks of its caller and tells it. */
public interface ResponseCallback {

    /** Headers to send; null for none. */
    HashMap<String, String> getHeaders();

    /** The body to POST; null makes the request a GET. */
    RequestBody buildBody();

    /** The reply's text, on the main thread, before onSuccess. */
    void parseResponse(String response);

    void onStream(InputStream inputStream);

    void onError(String error, int errorcode);

    void onComplete();

    void onSuccess();
}
