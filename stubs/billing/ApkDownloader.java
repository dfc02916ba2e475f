/*
 * Stand-in for the app's billing client (billing.ApkDownloader, a wrapper of the Play billing
 * library, which is not served). It connects at once and answers as a store where nothing was
 * bought: no purchases, no subscriptions, so ads and locked features stay as they are.
 */
package billing;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;

public class ApkDownloader {

    /** What the client tells its owner. */
    public interface BillingListener {
        void onPurchaseUpdated(String productId, PurchaseDetails details);

        void onBillingFailure(int errorCode, Throwable throwable);

        void onBillingInit();

        void onBillingReady();
    }

    /** The answer to a check of what was bought. */
    public interface DownloadCallback {
        void onSuccess();

        void onError();
    }

    private final BillingListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean connected;

    public ApkDownloader(Context context, String licenseKey, BillingListener listener) {
        this.listener = listener;
    }

    /** Connects to the store; the listener hears onBillingInit on the main thread. */
    public void connect() {
        main.post(() -> {
            connected = true;
            listener.onBillingInit();
        });
    }

    public boolean isConnected() {
        return connected;
    }

    /** Checks what was bought: nothing, so the callback hears onSuccess with empty lists. */
    public void setCallback(DownloadCallback callback) {
        main.post(callback::onSuccess);
    }

    public List<String> getPurchasedItems() {
        return Collections.emptyList();
    }

    public List<String> getSubscriptions() {
        return Collections.emptyList();
    }
}
