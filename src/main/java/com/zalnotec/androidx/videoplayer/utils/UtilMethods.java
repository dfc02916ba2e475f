package com.zalnotec.androidx.videoplayer.utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.WindowManager;

import com.zalnotec.androidx.videoplayer.MyApplication;
import com.zalnotec.androidx.videoplayer.models.RemoteConfigModel;

import java.security.SecureRandom;
import java.util.Locale;

import okhttp3.HttpUrl;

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

    /** The legal message from the remote configuration is shown when it can be loaded fresh. */
    public static boolean canShowLegalMsg(Context context) {
        return isInternetAvailable(context);
    }

    public static boolean shouldShowLegalMsg(Context context) {
        return canShowLegalMsg(context);
    }

    public static boolean isQrEnabled(RemoteConfigModel config) {
        return config != null && config.isLogin_qr();
    }

    public static boolean isCodeEnabled(RemoteConfigModel config) {
        return config != null && config.isLogin_code();
    }

    public static boolean isActivateEnabled(RemoteConfigModel config) {
        return config != null && config.isLogin_activate();
    }

    public static boolean isMacEnabled(RemoteConfigModel config) {
        return config != null && config.isLogin_mac();
    }

    public static boolean isIdPasswordEnabled(RemoteConfigModel config) {
        return config != null && config.isLogin_id_password();
    }

    public static void logDebug(String tag, String message) {
        Log.d(tag, message);
    }

    /** A server address as the connections keep it: with a scheme, without a trailing slash. */
    public static String formatDomainUrl(String url) {
        if (url == null) {
            return null;
        }
        String formatted = url.trim();
        if (!formatted.isEmpty() && !formatted.contains("://")) {
            formatted = "http://" + formatted;
        }
        while (formatted.endsWith("/")) {
            formatted = formatted.substring(0, formatted.length() - 1);
        }
        return formatted;
    }

    /**
     * The MAC address this device gives the activation service. Android does not tell apps the
     * hardware address, so a locally administered one is made once and kept.
     */
    public static String getMacAddress(Context context) {
        PrefManager prefManager = MyApplication.getInstance().getPrefManager();
        String mac = prefManager.getDeviceMac();
        if (mac == null) {
            byte[] bytes = new byte[5];
            new SecureRandom().nextBytes(bytes);
            StringBuilder builder = new StringBuilder("02");
            for (byte b : bytes) {
                builder.append(String.format(Locale.US, ":%02x", b));
            }
            mac = builder.toString();
            prefManager.setDeviceMac(mac);
        }
        return mac;
    }

    /** An http or https address with a host. */
    public static boolean isValidUrl(String url) {
        return url != null && HttpUrl.parse(url) != null;
    }

    public static void initUtils(Context context) {
        MyApplication.getInstance().getPrefManager();
    }

    public static void logMessage(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void log(String tag, String message) {
        logMessage(tag, message);
    }

    public static boolean isNetworkAvailable(Context context) {
        return isInternetAvailable(context);
    }

    /** Whether the bandwidth-sharing notification names the app. */
    public static boolean shouldShowAppName(Context context) {
        return true;
    }

    /** Ads show until the user has bought their removal. */
    public static boolean isAdsEnabled(Context context) {
        return !MyApplication.getInstance().getPrefManager().isPurchased();
    }

    /** The remove-ads icon shows when the configuration sells it and it is not bought yet. */
    public static boolean isShowRemoveAds() {
        RemoteConfigModel config = MyApplication.getRemoteConfig();
        return config != null && config.isRemove_ads() && !MyApplication.getInstance().getPrefManager().isPurchased();
    }

    /** Catch-up is open unless the configuration closes it. */
    public static boolean isAllowed(RemoteConfigModel config) {
        return config == null || config.isIs_catchup();
    }

    /** One login per device: no sub-profiles to switch between. */
    public static boolean isSingleProfile(RemoteConfigModel config) {
        return config == null || !config.isSub_profiles();
    }

    /** A panel connection, whose categories the panel lists. */
    public static boolean isValidModel(com.zalnotec.androidx.videoplayer.models.ConnectionInfoModel model) {
        return model != null && "portal".equalsIgnoreCase(model.getType());
    }

    /** Opens the categories of a section ("live", "movie" or "series") of the connection. */
    public static void resetParentConnection(Context context, com.zalnotec.androidx.videoplayer.models.ConnectionInfoModel model, String mediaType) {
        if (context == null) {
            return;
        }
        android.content.Intent intent = new android.content.Intent(context,
                com.zalnotec.androidx.videoplayer.activities.CategoryListActivity.class);
        intent.putExtra("connectionInfoModel", model);
        intent.putExtra("media_type", mediaType);
        context.startActivity(intent);
    }

    /** Opens the settings screen. */
    public static void openDashboardPlugin(RemoteConfigModel config, Context context, com.zalnotec.androidx.videoplayer.models.ConnectionInfoModel model) {
        if (context == null) {
            return;
        }
        android.content.Intent intent = new android.content.Intent(context, com.zalnotec.androidx.videoplayer.activities.SettingsFragmentActivity.class);
        intent.putExtra("connectionInfoModel", model);
        context.startActivity(intent);
    }

    public static void launchSettingsMenu(RemoteConfigModel config, Activity activity, com.zalnotec.androidx.videoplayer.models.ConnectionInfoModel model) {
        openDashboardPlugin(config, activity, model);
    }

    public static boolean isPackageAvailable(Context context, String packageName) {
        if (context == null || packageName == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static int getScreenWidth(Context context) {
        android.content.res.Resources res = context == null ? android.content.res.Resources.getSystem() : context.getResources();
        return res.getDisplayMetrics().widthPixels;
    }

    public static int dpToPx(int dp) {
        return Math.round(dp * android.content.res.Resources.getSystem().getDisplayMetrics().density);
    }

    public static void logValue(String tag, String value) {
        log(tag, value);
    }

    /** Whether this app may install packages (the downloaded update). */
    public static boolean isAllowed(Context context) {
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O) {
            return true;
        }
        return context.getPackageManager().canRequestPackageInstalls();
    }

    /** Whether a sub-profile can be made the default one (the configuration keeps sub-profiles). */
    public static boolean shouldShowDefaultProfile(RemoteConfigModel config) {
        return isSubProfilesEnabled(config);
    }

    public static boolean isSubProfilesEnabled(RemoteConfigModel config) {
        return config != null && config.isSub_profiles();
    }

    /** The bandwidth-sharing opt-in was offered on this device (its consent screen was shown). */
    public static boolean isMassiveAvailable(Context context) {
        return MyApplication.getInstance().getPrefManager().isConsentShown();
    }

    /** The user opted in to bandwidth sharing (at the consent screen or in the settings). */
    public static boolean isMassiveEnabled(Context context) {
        return MyApplication.getInstance().getPrefManager().isMassiveConsent();
    }

    public static void setMassiveEnabled(Context context, boolean enabled) {
        saveMassiveConsent(context, enabled);
    }

    /** The same helpers, under the names the NUL layout's rows call them by. */
    public static void printLog(String tag, String message) {
        log(tag, message);
    }

    public static void openSettings(RemoteConfigModel config, Context context, com.zalnotec.androidx.videoplayer.models.ConnectionInfoModel model) {
        openDashboardPlugin(config, context, model);
    }

    public static void openPlayerFor(RemoteConfigModel config, Context context, com.zalnotec.androidx.videoplayer.models.ConnectionInfoModel model) {
        openDashboardPlugin(config, context, model);
    }

    public static boolean isCatchUpEnabled(RemoteConfigModel config) {
        return isAllowed(config);
    }

    public static boolean hasPermission(RemoteConfigModel config) {
        return isAllowed(config);
    }

    public static void openMediaCategories(Context context, com.zalnotec.androidx.videoplayer.models.ConnectionInfoModel model, String mediaType) {
        resetParentConnection(context, model, mediaType);
    }

    public static void openPlayer(Context context, com.zalnotec.androidx.videoplayer.models.ConnectionInfoModel model, String mediaType) {
        resetParentConnection(context, model, mediaType);
    }

    /** The ad area of a screen: no ad network is served here, so it stays hidden. */
    public static void initAdView(Activity activity) {
        android.view.View adView = activity.findViewById(com.megatvplussmartv.main.purple.R.id.ad_view);
        if (adView != null) {
            adView.setVisibility(android.view.View.GONE);
        }
    }

    /** The daily refresh waits while there is no network. */
    public static boolean shouldSkipAutoRefresh(Context context) {
        return !isInternetAvailable(context);
    }

    /** Whether the panel runs in Xstream mode, where 24/7 channels are listed with the live ones. */
    public static boolean isXstreamMode(RemoteConfigModel config) {
        return config != null && "Xstream".equalsIgnoreCase(config.getApp_mode());
    }

    /** Opens a stream address in another installed app (an external player) by its package; false when it is not installed. */
    public static boolean openWithPackage(Context context, String playerPackage, String url) {
        if (playerPackage == null || playerPackage.isEmpty() || url == null) {
            return false;
        }
        android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_VIEW)
                .setDataAndType(android.net.Uri.parse(url), "video/*").setPackage(playerPackage);
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            return false;
        }
        context.startActivity(intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK));
        return true;
    }

    /** A date written in one pattern, written in another; the value as it was when it does not parse. */
    public static String convertDateFormat(String value, String inPattern, String outPattern) {
        try {
            java.text.SimpleDateFormat in = new java.text.SimpleDateFormat(inPattern, Locale.US);
            java.text.SimpleDateFormat out = new java.text.SimpleDateFormat(outPattern, Locale.US);
            out.setTimeZone(in.getTimeZone());
            return out.format(in.parse(value));
        } catch (java.text.ParseException | NullPointerException e) {
            return value;
        }
    }

    /** Whether now falls between start (included) and end (excluded). */
    public static boolean isRunning(long now, long start, long end) {
        return now >= start && now < end;
    }

    /** A full-screen player window: the screen kept on, no status bar. */
    public static void setupWindow(Activity activity) {
        setupActivity(activity);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
