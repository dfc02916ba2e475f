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
}
