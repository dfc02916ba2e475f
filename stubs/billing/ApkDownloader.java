/*
 * Stand-in for the app's billing client (billing.ApkDownloader, a wrapper of the Play billing
 * library, which is not served). It connects at once and answers as a store where nothing was
 * bought: no purchases, no subscriptions, so ads and locked features stay as they are. It takes no
 * payment: a purchase ends with a billing error. The details of the store's products (their
 * prices) come from the catalogue stubs/data/store.json (the folder the system property
 * stubs.dir names); a product that is not in it has no details.
 */
package billing;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ApkDownloader {

    /** Billing response code of a store that can't take a payment here. */
    public static final int BILLING_UNAVAILABLE = 3;

    /**
     * What the client tells its owner. The dashboard and the purchase screen each listen under
     * their own names; the names the other one uses do nothing by default.
     */
    public interface BillingListener {
        default void onPurchaseUpdated(String productId, PurchaseDetails details) {
        }

        default void onBillingFailure(int errorCode, Throwable throwable) {
        }

        default void onBillingInit() {
        }

        default void onBillingReady() {
        }

        default void onProductPurchased(String productId, Purchase purchase) {
        }

        default void onBillingError(int errorCode, Throwable throwable) {
        }

        default void onBillingDisconnected() {
        }

        default void onBillingInitialized() {
        }
    }

    /** The answer to a check of what was bought. */
    public interface DownloadCallback {
        void onSuccess();

        void onError();
    }

    /** The answer to a query of products' details. */
    public interface DetailsListener {
        void onSuccess(List<SkuDetails> list);

        void onError(String message);
    }

    /** The answer to a restore of what was bought. */
    public interface RestoreListener {
        void onRestoreSuccess();

        void onRestoreFailed();
    }

    /** One product of the stand-in store's catalogue. */
    private static class Product {
        String sku;
        String type;
        String price;
    }

    private final BillingListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean connected;

    public ApkDownloader(Context context, String licenseKey, BillingListener listener) {
        this.listener = listener;
    }

    /** Connects to the store; the listener hears that it is ready on the main thread. */
    public void connect() {
        main.post(() -> {
            connected = true;
            listener.onBillingInit();
            listener.onBillingInitialized();
        });
    }

    public void startConnection() {
        connect();
    }

    public boolean isConnected() {
        return connected;
    }

    /** Releases the client: answers not yet delivered are dropped. */
    public void endConnection() {
        connected = false;
        main.removeCallbacksAndMessages(null);
        listener.onBillingDisconnected();
    }

    /** Checks what was bought: nothing, so the callback hears onSuccess with empty lists. */
    public void setCallback(DownloadCallback callback) {
        main.post(callback::onSuccess);
    }

    /** Loads what was bought again: still nothing. */
    public void refreshPurchases() {
    }

    public void restorePurchases(RestoreListener restoreListener) {
        answer(restoreListener::onRestoreSuccess);
    }

    public List<String> getPurchasedItems() {
        return Collections.emptyList();
    }

    public List<String> getSubscriptions() {
        return Collections.emptyList();
    }

    public List<String> getInAppPurchases() {
        return getPurchasedItems();
    }

    public List<String> getSubscriptionPurchases() {
        return getSubscriptions();
    }

    /** Nothing can be paid here: the purchase ends with a billing error. */
    public void launchSubscription(Activity activity, String sku) {
        refusePayment(sku);
    }

    public void launchInApp(Activity activity, String sku) {
        refusePayment(sku);
    }

    public void querySubscriptionDetails(String sku, DetailsListener detailsListener) {
        queryDetails("subs", sku, detailsListener);
    }

    public void queryInAppDetails(String sku, DetailsListener detailsListener) {
        queryDetails("inapp", sku, detailsListener);
    }

    /** There is no subscription to sync. */
    public void syncSubscription(String sku) {
    }

    private void refusePayment(String sku) {
        answer(() -> listener.onBillingError(BILLING_UNAVAILABLE, new IllegalStateException("no store to pay " + sku)));
    }

    private void queryDetails(String type, String sku, DetailsListener detailsListener) {
        Product[] catalogue;
        File file = new File(System.getProperty("stubs.dir", "stubs"), "data/store.json");
        try (Reader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            catalogue = new Gson().fromJson(in, Product[].class);
        } catch (IOException e) {
            answer(() -> detailsListener.onError(e.getMessage()));
            return;
        }
        List<SkuDetails> details = new ArrayList<>();
        for (Product product : catalogue) {
            if (type.equals(product.type) && product.sku.equals(sku)) {
                details.add(new SkuDetails(product.sku, product.price));
            }
        }
        answer(() -> detailsListener.onSuccess(details));
    }

    /** Answers on the main thread while the client is connected. */
    private void answer(Runnable reply) {
        main.post(() -> {
            if (connected) {
                reply.run();
            }
        });
    }
}
