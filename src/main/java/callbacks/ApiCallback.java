package callbacks;

import java.io.InputStream;

import okhttp3.RequestBody;

/**
 * What com.libsdk.networking.ApiRequestTask asks of its caller and tells it: the same as
 * ResponseCallback (which ApiRequest takes), under the names the NUL layout's preview uses.
 */
public interface ApiCallback extends ResponseCallback {

    /** Called before the request goes out. */
    void onPreRequest();

    /** The reply's text, on the main thread, before onSuccess. */
    void onResponse(String response);

    void onResponseStream(InputStream inputStream);

    /** The body to POST; null makes the request a GET. */
    RequestBody getRequestBody();

    @Override
    default RequestBody buildBody() {
        return getRequestBody();
    }

    @Override
    default void parseResponse(String response) {
        onResponse(response);
    }

    @Override
    default void onStream(InputStream inputStream) {
        onResponseStream(inputStream);
    }

    @Override
    default void onComplete() {
    }
}
