package com.zalnotec.androidx.videoplayer.utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.WindowManager;

import com.zalnotec.androidx.videoplayer.MyApplication;

/** Static helpers shared by the screens. */
public class UtilMethods {

    public static boolean isInternetAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Keeps the screen on while a full-screen activity is shown. */
    public static void setupActivity(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public static void saveMassiveConsent(Context context, boolean consent) {
        MyApplication.getInstance().getPrefManager().setMassiveConsent(consent);
    }
}
