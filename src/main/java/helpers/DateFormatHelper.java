package helpers;

import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.zalnotec.androidx.videoplayer.MyApplication;
import com.zalnotec.androidx.videoplayer.activities.FetchDataActivity;
import com.zalnotec.androidx.videoplayer.models.BaseModel;
import com.zalnotec.androidx.videoplayer.models.ConnectionInfoModel;
import com.zalnotec.androidx.videoplayer.models.RemoteConfigModel;

import java.util.HashMap;

import de.blinkt.openvpn.core.OpenVPNService;

/** General helpers of the screens: the device kind, installed packages, stream addresses. */
public class DateFormatHelper {

    /** A TV (leanback) device; with no context given, the app's. */
    public static boolean isTvDevice(Context context) {
        Context ctx = context != null ? context : MyApplication.getInstance();
        if (ctx == null) {
            return false;
        }
        UiModeManager uiModeManager = (UiModeManager) ctx.getSystemService(Context.UI_MODE_SERVICE);
        if (uiModeManager != null && uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION) {
            return true;
        }
        int type = ctx.getResources().getConfiguration().uiMode & Configuration.UI_MODE_TYPE_MASK;
        return type == Configuration.UI_MODE_TYPE_TELEVISION
                || ctx.getPackageManager().hasSystemFeature(PackageManager.FEATURE_LEANBACK);
    }

    /** The configuration keeps sub-profiles under one parent connection. */
    public static boolean isRemoteConfigEnabled(RemoteConfigModel config) {
        return config != null && config.isSub_profiles();
    }

    /** Some installed app's package name contains this text. */
    public static boolean isAppInstalled(Context context, String packageFilter) {
        if (context == null || packageFilter == null) {
            return false;
        }
        for (ApplicationInfo info : context.getPackageManager().getInstalledApplications(0)) {
            if (info.packageName != null && info.packageName.contains(packageFilter)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isPackageInstalled(Context context, String packageFilter) {
        return isAppInstalled(context, packageFilter);
    }

    /**
     * The address to play a stream: a playlist entry's own address (its .m3u8 one for that
     * extension), else the panel's address for the kind ("live", "movie", "series"), id and
     * extension.
     */
    public static String getStreamUrl(Context context, ConnectionInfoModel model, String type, String id, String extension,
                                      String linkTS, String linkM3u8) {
        if ("m3u8".equals(extension) && linkM3u8 != null && !linkM3u8.isEmpty()) {
            return linkM3u8;
        }
        if (linkTS != null && !linkTS.isEmpty()) {
            return linkTS;
        }
        if (id != null && id.startsWith("http")) {
            return id;
        }
        if (model == null) {
            return null;
        }
        HashMap<String, String> config = FetchDataActivity.buildConnectionConfig(model);
        String base = config.get(type);
        if (base == null) {
            return null;
        }
        return base + id + (extension == null || extension.isEmpty() ? "" : "." + extension);
    }

    public static String buildStreamUrl(Context context, ConnectionInfoModel model, String type, String id, String extension,
                                        String linkTS, String linkM3u8) {
        return getStreamUrl(context, model, type, id, extension, linkTS, linkM3u8);
    }

    /** Opens a movie or series with the player named (the details screen of the app). */
    public static void openMedia(Context context, ConnectionInfoModel model, BaseModel item, String player, Object extra,
                                 boolean fromStart) {
        Intent intent = new Intent(context, com.zalnotec.androidx.videoplayer.activities.MovieSeriesDetailActivity.class);
        intent.putExtra("connectionInfoModel", model);
        intent.putExtra("media_model", item);
        intent.putExtra("player", player);
        intent.putExtra("adapterpos", 0);
        context.startActivity(intent);
    }

    /** The VPN service is bound and running a tunnel. */
    public static boolean isVpnBound(OpenVPNService service) {
        return service != null && de.blinkt.openvpn.core.u1833u183cu1814_2.ᠨᠺᠦ();
    }

    /** Offers to unlock the VPN by watching an ad; no ads are served, so it says the VPN stays locked. */
    public static void showRewardDialog(Context context, String title, String message, OpenVPNService service) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    dialog.dismiss();
                    Toast.makeText(context, com.megatvplussmartv.main.purple.R.string.no_permission, Toast.LENGTH_LONG).show();
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.dismiss())
                .show();
    }

    /** A large screen (a tablet or a TV), by its smallest width. */
    public static boolean isTablet(Context context) {
        return context != null && context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /** Some other installed app plays videos (an external player the OK button can hand a channel to). */
    public static boolean isAppInstalled(Context context) {
        if (context == null) {
            return false;
        }
        Intent probe = new Intent(Intent.ACTION_VIEW).setDataAndType(android.net.Uri.parse("file://"), "video/*");
        for (android.content.pm.ResolveInfo info : context.getPackageManager().queryIntentActivities(probe, 0)) {
            if (!context.getPackageName().equals(info.activityInfo.packageName)) {
                return true;
            }
        }
        return false;
    }

    // ---- The same helpers, under the names the NUL layout's rows call them by ----

    public static String makeStreamUrl(Context context, ConnectionInfoModel model, String type, String id, String extension,
                                       String linkTS, String linkM3u8) {
        return getStreamUrl(context, model, type, id, extension, linkTS, linkM3u8);
    }

    /** A rewarded ad is loaded and can be shown; the ads stand-in never loads one. */
    public static boolean isRewardedAdReady(com.google.android.gms.ads.rewarded.RewardedAd ad) {
        return ad != null;
    }

    public static boolean isRewardedAdLoaded(com.google.android.gms.ads.rewarded.RewardedAd ad) {
        return isRewardedAdReady(ad);
    }

    public static void showRewardedDialog(Context context, String title, String message, com.google.android.gms.ads.rewarded.RewardedAd ad) {
        showRewardDialog(context, title, message, null);
    }

    public static void showRewardedAdDialog(Context context, String title, String message, com.google.android.gms.ads.rewarded.RewardedAd ad) {
        showRewardDialog(context, title, message, null);
    }

    public static void openWithPassword(Context context, ConnectionInfoModel model, BaseModel item, String player, Object extra,
                                        boolean fromStart) {
        openMedia(context, model, item, player, extra, fromStart);
    }

    public static void openPlayer(Context context, ConnectionInfoModel model, BaseModel item, String player, Object extra,
                                  boolean fromStart) {
        openMedia(context, model, item, player, extra, fromStart);
    }

    /** Told what was handed to the player (the PlayerModel). */
    public interface PlayerCallback {
        void onPlayer(Object[] objects);
    }

    /**
     * Plays an episode (or a movie) with the player chosen: its own address, else the panel's for
     * it. list and position are the season it is played from; resume starts where it was stopped.
     */
    public static void openEpisodePlayer(Context context, ConnectionInfoModel model, BaseModel item, String player,
                                         java.util.List<BaseModel> list, int position, PlayerCallback callback, boolean resume) {
        com.zalnotec.androidx.videoplayer.models.PlayerModel playerModel = new com.zalnotec.androidx.videoplayer.models.PlayerModel();
        playerModel.setWhat(player);
        if (item instanceof com.zalnotec.androidx.videoplayer.models.SeriesInfoModel.Episodes) {
            com.zalnotec.androidx.videoplayer.models.SeriesInfoModel.Episodes episode = (com.zalnotec.androidx.videoplayer.models.SeriesInfoModel.Episodes) item;
            playerModel.setMedia_name(episode.getName());
            playerModel.setMedia_url(episode.getUrl() != null && !episode.getUrl().isEmpty() ? episode.getUrl()
                    : getStreamUrl(context, model, "series", episode.getId(), episode.getContainer_extension(), "", ""));
            playerModel.setStream_type("series");
            playerModel.setStream_id(episode.getSeries_id());
        } else if (item instanceof com.zalnotec.androidx.videoplayer.models.VodModel) {
            com.zalnotec.androidx.videoplayer.models.VodModel movie = (com.zalnotec.androidx.videoplayer.models.VodModel) item;
            playerModel.setMedia_name(movie.getName());
            playerModel.setMedia_url(getStreamUrl(context, model, "movie", movie.getStream_id(), movie.getContainer_extension(), "", ""));
            playerModel.setStream_type("movie");
            playerModel.setStream_id(movie.getStream_id());
        } else {
            return;
        }
        com.zalnotec.androidx.videoplayer.activities.VideoPlayerActivity.play((android.app.Activity) context, model, playerModel, resume);
        if (callback != null) {
            callback.onPlayer(new Object[]{playerModel});
        }
    }

    /** Opens the address in the app of that package (when it is installed). */
    public static void openWithPackage(Context context, String playerPackage, String url) {
        com.zalnotec.androidx.videoplayer.utils.UtilMethods.openWithPackage(context, playerPackage, url);
    }

    /** The day of a time as the reminders list compares days: "dd-MMM-yyyy" in the chosen time zone. */
    public static java.text.SimpleDateFormat createDateFormat(Context context) {
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("dd-MMM-yyyy", java.util.Locale.US);
        format.setTimeZone(java.util.TimeZone.getTimeZone(MyApplication.getInstance().getPrefManager().getTimeZone()));
        return format;
    }

    /** Programme times as the device shows times: "HH:mm", or "hh:mm a" on a 12-hour device. */
    public static java.text.SimpleDateFormat createTimeFormat(Context context) {
        return new java.text.SimpleDateFormat(android.text.format.DateFormat.is24HourFormat(context) ? "HH:mm" : "hh:mm a", java.util.Locale.US);
    }

    /** A sub-profile reads its parent's account when the configuration keeps sub-profiles. */
    public static boolean shouldUseParentProfile(boolean isSubProfile) {
        return isSubProfile && isRemoteConfigEnabled(MyApplication.getRemoteConfig());
    }
}
