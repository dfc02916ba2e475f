/*
 * A lazily created, synchronized singleton that writes the login type to the log under the tag
 * LoginTracker.
 */
package analytics;

import android.util.Log;

/** Records which kind of login the user made. */
public class LoginTracker {

    private static LoginTracker instance;

    public static synchronized LoginTracker getInstance() {
        if (instance == null) {
            instance = new LoginTracker();
        }
        return instance;
    }

    public void logLoginType(String type) {
        Log.i("LoginTracker", "login type: " + type);
    }
}
