package network;

import android.content.Context;

import com.zalnotec.androidx.videoplayer.utils.UtilMethods;

/** Whether the device is online. */
public final class NetworkStatus {

    private NetworkStatus() {
    }

    public static boolean isNetworkAvailable(Context context) {
        return UtilMethods.isInternetAvailable(context);
    }

    /** The same, under the name the NUL layout's rows ask by. */
    public static boolean isConnected(Context context) {
        return isNetworkAvailable(context);
    }
}
