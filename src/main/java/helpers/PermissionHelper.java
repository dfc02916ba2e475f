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
}
