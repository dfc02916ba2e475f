/*
 * A lazily created singleton whose methods each write one Log.i line under the tag EventTracker.
 * Nothing is stored or sent anywhere else. logLogin, logWithContext and the two-argument
 * logMessage that takes a Context are static and need no instance. Methods that take a Context or
 * Fragment add its simple class name in parentheses, so the calling screen shows in the log.
 */
package analytics;

import android.content.Context;
import android.util.Log;

import androidx.fragment.app.Fragment;

/** Records the screens shown, the clicks and the logins, in the log. */
public class EventTracker {

    private static final String TAG = "EventTracker";
    private static EventTracker instance;

    /**
     * Synchronized so that two threads asking at the same time cannot create two instances.
     */
    public static synchronized EventTracker getInstance() {
        if (instance == null) {
            instance = new EventTracker();
        }
        return instance;
    }

    public void logEvent(String name, String value) {
        Log.i(TAG, name + ": " + value);
    }

    public void logScreen(Context context, String screen) {
        Log.i(TAG, "screen: " + screen + " (" + context.getClass().getSimpleName() + ")");
    }

    public void logScreen(String name, String screen) {
        // The name is joined to "screen:" with no separator: logScreen("Home", "Live") writes
        // "Homescreen: Live".
        Log.i(TAG, name + "screen: " + screen);
    }

    public void logClick(Fragment fragment, String button) {
        Log.i(TAG, "click: " + button + " (" + fragment.getClass().getSimpleName() + ")");
    }

    public void logMessage(String name, String message) {
        Log.i(TAG, name + message);
    }

    public static void logLogin(String kind, Context context) {
        Log.i(TAG, "login: " + kind + " (" + context.getClass().getSimpleName() + ")");
    }

    public void trackEvent(Fragment fragment, String event) {
        Log.i(TAG, "event: " + event + " (" + fragment.getClass().getSimpleName() + ")");
    }

    public void trackClick(android.view.View view, Fragment fragment) {
        // Logs the view's numeric id, not its resource name.
        Log.i(TAG, "click: " + view.getId() + " (" + fragment.getClass().getSimpleName() + ")");
    }

    public void trackScreen(String name, String screen) {
        Log.i(TAG, name + "screen: " + screen);
    }

    public void trackEvent(String name, String value) {
        Log.i(TAG, name + value);
    }

    /** A purchase screen's visit begins. */
    public void start() {
        Log.i(TAG, "purchase: start");
    }

    /** A purchase screen's visit ends, with what came of it. */
    public void stop(boolean restored, boolean purchased, boolean billingError, String plan, String selectedPlan) {
        // Writes the restored, purchased, error and plan values.
        Log.i(TAG, "purchase: restored=" + restored + " purchased=" + purchased + " error=" + billingError + " plan=" + plan);
    }

    public static void logMessage(String message, Context context) {
        Log.i(TAG, message + " (" + context.getClass().getSimpleName() + ")");
    }

    /** A screen's visit begins (it ends with trackEvent). */
    public void startTracking() {
        Log.i(TAG, "tracking: start");
    }

    public static void logWithContext(String message, Context context) {
        Log.i(TAG, message + " (" + context.getClass().getSimpleName() + ")");
    }
}
