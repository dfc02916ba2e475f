package helpers;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

/** The runtime permissions the app's screens need. */
public class PermissionHelper {

    /**
     * Whether the app may write the files it downloads: always from Android 10, which gives each
     * app its own storage; before that, when the storage permission was granted.
     */
    public static boolean hasPermission(Activity activity) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                || ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /** What a screen does once the user answered a permission request. */
    public interface PermissionCallback {
        void onGranted();

        void onDenied();
    }

    private static PermissionHelper instance;

    public static synchronized PermissionHelper getInstance(android.content.Context context) {
        if (instance == null) {
            instance = new PermissionHelper();
        }
        return instance;
    }

    /** Granted when every permission asked for was granted; denied otherwise (or when the request was cancelled). */
    public void handleResult(int requestCode, String[] permissions, int[] grantResults, PermissionCallback callback) {
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            callback.onGranted();
        } else {
            callback.onDenied();
        }
    }
}
