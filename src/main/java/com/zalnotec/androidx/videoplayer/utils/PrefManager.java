package com.zalnotec.androidx.videoplayer.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.megatvplussmartv.main.purple.R;
import com.zalnotec.androidx.videoplayer.models.OnlineUserModel;

/** The app's settings, kept in SharedPreferences. */
public class PrefManager {

    private static final String PREF_NAME = "app_prefs";

    private final Context context;
    private final SharedPreferences prefs;

    public PrefManager(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /** The address the remote configuration is loaded from. */
    public String getRemoteConfigUrl() {
        return prefs.getString("remote_config_url", context.getString(R.string.remote_config_url));
    }

    public void setRemoteConfigUrl(String url) {
        prefs.edit().putString("remote_config_url", url).apply();
    }

    public boolean isPrivacyAccepted() {
        return prefs.getBoolean("privacy_accepted", false);
    }

    public void setPrivacyAccepted(boolean accepted) {
        prefs.edit().putBoolean("privacy_accepted", accepted).apply();
    }

    public boolean isOnBoardingDone() {
        return prefs.getBoolean("onboarding_done", false);
    }

    public void setOnBoardingDone(boolean done) {
        prefs.edit().putBoolean("onboarding_done", done).apply();
    }

    public boolean isConsentShown() {
        return prefs.getBoolean("consent_shown", false);
    }

    public void setConsentShown(boolean shown) {
        prefs.edit().putBoolean("consent_shown", shown).apply();
    }

    public boolean isMassiveConsent() {
        return prefs.getBoolean("massive_consent", false);
    }

    public void setMassiveConsent(boolean consent) {
        prefs.edit().putBoolean("massive_consent", consent).apply();
    }

    public boolean isLoggedIn() {
        return prefs.getBoolean("logged_in", false);
    }

    public void setLoggedIn(boolean loggedIn) {
        prefs.edit().putBoolean("logged_in", loggedIn).apply();
    }

    public boolean isLoginCompleted() {
        return prefs.getBoolean("login_completed", false);
    }

    public void setLoginCompleted(boolean completed) {
        prefs.edit().putBoolean("login_completed", completed).apply();
    }

    public boolean isAutoLoginEnabled() {
        return prefs.getBoolean("auto_login", false);
    }

    public void setAutoLoginEnabled(boolean enabled) {
        prefs.edit().putBoolean("auto_login", enabled).apply();
    }

    /** The user that the activation service's user login returned, or null. */
    public OnlineUserModel getOnlineUser() {
        String json = prefs.getString("online_user", null);
        return json == null ? null : new Gson().fromJson(json, OnlineUserModel.class);
    }

    public void setOnlineUser(OnlineUserModel user) {
        prefs.edit().putString("online_user", user == null ? null : new Gson().toJson(user)).apply();
    }

    public boolean isPrivateAccessOn() {
        return prefs.getBoolean("private_access_on", false);
    }

    public void setPrivateAccessOn(boolean on) {
        prefs.edit().putBoolean("private_access_on", on).apply();
    }

    public boolean isShowAds() {
        return prefs.getBoolean("show_ads", true);
    }

    public void setShowAds(boolean show) {
        prefs.edit().putBoolean("show_ads", show).apply();
    }

    /** The QR image service's address (its data and size are added as a query). */
    public String getQrImageUrl() {
        return prefs.getString("qr_image_url", context.getString(R.string.qr_image_url));
    }

    public void setQrImageUrl(String url) {
        prefs.edit().putString("qr_image_url", url).apply();
    }

    /** The address this device is known by to the activation service, made once. */
    public String getDeviceMac() {
        return prefs.getString("device_mac", null);
    }

    public void setDeviceMac(String mac) {
        prefs.edit().putString("device_mac", mac).apply();
    }

    // When each kind of data was last loaded ("dd-MMM-yyyy"; empty before the first load), and the
    // one-shot full reloads of movies and series.

    public String getLiveLastUpdateDate() {
        return prefs.getString("live_last_update", "");
    }

    public void setLiveLastUpdateDate(String date) {
        prefs.edit().putString("live_last_update", date).apply();
    }

    public String get24x7LastUpdateDate() {
        return prefs.getString("24x7_last_update", "");
    }

    public void set24x7LastUpdateDate(String date) {
        prefs.edit().putString("24x7_last_update", date).apply();
    }

    public String getMovieLastUpdateDate() {
        return prefs.getString("movie_last_update", "");
    }

    public void setMovieLastUpdateDate(String date) {
        prefs.edit().putString("movie_last_update", date).apply();
    }

    public String getSeriesLastUpdateDate() {
        return prefs.getString("series_last_update", "");
    }

    public void setSeriesLastUpdateDate(String date) {
        prefs.edit().putString("series_last_update", date).apply();
    }

    public String getEpgLastUpdateDate() {
        return prefs.getString("epg_last_update", "");
    }

    public void setEpgLastUpdateDate(String date) {
        prefs.edit().putString("epg_last_update", date).apply();
    }

    public boolean isMovieFullRefresh() {
        return prefs.getBoolean("movie_full_refresh", false);
    }

    public void setMovieFullRefresh(boolean refresh) {
        prefs.edit().putBoolean("movie_full_refresh", refresh).apply();
    }

    public boolean isSeriesFullRefresh() {
        return prefs.getBoolean("series_full_refresh", false);
    }

    public void setSeriesFullRefresh(boolean refresh) {
        prefs.edit().putBoolean("series_full_refresh", refresh).apply();
    }

    /** Whether a connection's data has been loaded in full once. */
    public boolean isFetchComplete(long uid) {
        return prefs.getBoolean("fetch_complete_" + uid, false);
    }

    public void setFetchComplete(long uid, boolean complete) {
        prefs.edit().putBoolean("fetch_complete_" + uid, complete).apply();
    }

    // Dashboard: the chosen layout and theme, first-run flags, L19 defaults, the removed-ads purchase.

    public boolean isCustomThemeEnabled() {
        return prefs.getBoolean("custom_theme_enabled", false);
    }

    public void setCustomThemeEnabled(boolean value) {
        prefs.edit().putBoolean("custom_theme_enabled", value).apply();
    }

    public String getSelectedLayout() {
        return prefs.getString("selected_layout", null);
    }

    public void setSelectedLayout(String value) {
        prefs.edit().putString("selected_layout", value).apply();
    }

    public boolean isLayout12Enabled() {
        return prefs.getBoolean("layout12_enabled", false);
    }

    public void setLayout12Enabled(boolean value) {
        prefs.edit().putBoolean("layout12_enabled", value).apply();
    }

    public boolean isGuestMode() {
        return prefs.getBoolean("guest_mode", false);
    }

    public void setGuestMode(boolean value) {
        prefs.edit().putBoolean("guest_mode", value).apply();
    }

    public boolean isTrialMode() {
        return prefs.getBoolean("trial_mode", false);
    }

    public void setTrialMode(boolean value) {
        prefs.edit().putBoolean("trial_mode", value).apply();
    }

    public String getLastUsername() {
        return prefs.getString("last_username", null);
    }

    public void setLastUsername(String value) {
        prefs.edit().putString("last_username", value).apply();
    }

    public boolean isThemeApplied() {
        return prefs.getBoolean("theme_applied", false);
    }

    public void setThemeApplied(boolean value) {
        prefs.edit().putBoolean("theme_applied", value).apply();
    }

    public String getTheme() {
        return prefs.getString("theme", null);
    }

    public void setTheme(String value) {
        prefs.edit().putString("theme", value).apply();
    }

    public boolean isLayoutApplied() {
        return prefs.getBoolean("layout_applied", false);
    }

    public void setLayoutApplied(boolean value) {
        prefs.edit().putBoolean("layout_applied", value).apply();
    }

    public String getLayout() {
        return prefs.getString("layout", null);
    }

    public void setLayout(String value) {
        prefs.edit().putString("layout", value).apply();
    }

    public String getPath() {
        return prefs.getString("recording_path", "/");
    }

    public void setPath(String value) {
        prefs.edit().putString("recording_path", value).apply();
    }

    public boolean isLoginPromptShown() {
        return prefs.getBoolean("login_prompt_shown", false);
    }

    public void setLoginPromptShown(boolean value) {
        prefs.edit().putBoolean("login_prompt_shown", value).apply();
    }

    public int getLivePosition() {
        return prefs.getInt("live_position", -1);
    }

    public void setLivePosition(int value) {
        prefs.edit().putInt("live_position", value).apply();
    }

    public int getVodPosition() {
        return prefs.getInt("vod_position", -1);
    }

    public void setVodPosition(int value) {
        prefs.edit().putInt("vod_position", value).apply();
    }

    public String getVodPref() {
        return prefs.getString("vod_player", common.PlayerPrefKeys.DEFAULT_MEDIA_NAME);
    }

    public void setVodPref(String value) {
        prefs.edit().putString("vod_player", value).apply();
    }

    public String getSeriesPref() {
        return prefs.getString("series_player", common.PlayerPrefKeys.DEFAULT_MEDIA_NAME);
    }

    public void setSeriesPref(String value) {
        prefs.edit().putString("series_player", value).apply();
    }

    public String getLiveCategory() {
        return prefs.getString("l19_live_category", null);
    }

    public void setLiveCategory(String value) {
        prefs.edit().putString("l19_live_category", value).apply();
    }

    public String getVodCategory() {
        return prefs.getString("l19_vod_category", null);
    }

    public void setVodCategory(String value) {
        prefs.edit().putString("l19_vod_category", value).apply();
    }

    public String getSeriesCategory() {
        return prefs.getString("l19_series_category", null);
    }

    public void setSeriesCategory(String value) {
        prefs.edit().putString("l19_series_category", value).apply();
    }

    public String getLoginProfile() {
        return prefs.getString("login_profile", null);
    }

    public void setLoginProfile(String value) {
        prefs.edit().putString("login_profile", value).apply();
    }

    public String getLoginUser() {
        return prefs.getString("login_user", null);
    }

    public void setLoginUser(String value) {
        prefs.edit().putString("login_user", value).apply();
    }

    public String getLoginPassword() {
        return prefs.getString("login_password", null);
    }

    public void setLoginPassword(String value) {
        prefs.edit().putString("login_password", value).apply();
    }

    public java.util.Set<String> getRecentIds() {
        return prefs.getStringSet("recent_ids", new java.util.HashSet<>());
    }

    public void setRecentIds(java.util.Set<String> ids) {
        prefs.edit().putStringSet("recent_ids", ids).apply();
    }

    /** Whether the removal of ads was bought (kept by the dashboard's billing check). */
    public boolean isPurchased() {
        return prefs.getBoolean("purchased", false);
    }

    public void saveFlag(boolean purchased, String tag) {
        prefs.edit().putBoolean("purchased", purchased).apply();
    }

    /** The parental-control PIN. */
    public String getParentalPin() {
        return prefs.getString("parental_password", "0000");
    }

    // ---- Settings: the other general settings, the chosen theme, the players, the VPN login ----

    /** The remote configuration the app loaded. */
    public com.zalnotec.androidx.videoplayer.models.RemoteConfigModel getRemoteConfigModel() {
        return com.zalnotec.androidx.videoplayer.MyApplication.getRemoteConfig();
    }

    /** Whether the player offers to change the picture's aspect. */
    public boolean isAspectEnabled() {
        return prefs.getBoolean("aspect_enabled", false);
    }

    public void setAspectEnabled(boolean enabled) {
        prefs.edit().putBoolean("aspect_enabled", enabled).apply();
    }

    /** Whether OK on a channel plays it at once. */
    public boolean isOkToPlayEnabled() {
        return prefs.getBoolean("ok_to_play_enabled", false);
    }

    public void setOkToPlayEnabled(boolean enabled) {
        prefs.edit().putBoolean("ok_to_play_enabled", enabled).apply();
    }

    /** The theme (dashboard layout) the user chose in the theme chooser; null before a choice. */
    public String getSelectedThemeName() {
        return prefs.getString("selected_theme_name", null);
    }

    public void setSelectedThemeName(String name) {
        prefs.edit().putString("selected_theme_name", name).apply();
    }

    /** The external player (its package) chosen for each use; PlayerPrefKeys.NONE for the app's own. */
    public String getAudioPlayerPackage() {
        return prefs.getString("audio_player_package", common.PlayerPrefKeys.NONE);
    }

    public void setAudioPlayerPackage(String playerPackage) {
        prefs.edit().putString("audio_player_package", playerPackage).apply();
    }

    public String getStreamPlayerPackage() {
        return prefs.getString("stream_player_package", common.PlayerPrefKeys.NONE);
    }

    public void setStreamPlayerPackage(String playerPackage) {
        prefs.edit().putString("stream_player_package", playerPackage).apply();
    }

    public String getPopupPlayerPackage() {
        return prefs.getString("popup_player_package", common.PlayerPrefKeys.NONE);
    }

    public void setPopupPlayerPackage(String playerPackage) {
        prefs.edit().putString("popup_player_package", playerPackage).apply();
    }

    public String getExternalPlayerPackage() {
        return prefs.getString("external_player_package", common.PlayerPrefKeys.NONE);
    }

    public void setExternalPlayerPackage(String playerPackage) {
        prefs.edit().putString("external_player_package", playerPackage).apply();
    }

    public String getSubtitlePlayerPackage() {
        return prefs.getString("subtitle_player_package", common.PlayerPrefKeys.NONE);
    }

    public void setSubtitlePlayerPackage(String playerPackage) {
        prefs.edit().putString("subtitle_player_package", playerPackage).apply();
    }

    /** The login the VPN screen keeps for the VPN. */
    public String getVpnUsername() {
        return prefs.getString("vpn_username", "");
    }

    public void setVpnUsername(String username) {
        prefs.edit().putString("vpn_username", username).apply();
    }

    public String getVpnPassword() {
        return prefs.getString("vpn_password", "");
    }

    public void setVpnPassword(String password) {
        prefs.edit().putString("vpn_password", password).apply();
    }

    /** Whether ArchiveActivity opens once when the live (and guide) categories are first opened. */
    public boolean isLiveStartupArchive() {
        return prefs.getBoolean("live_startup_archive", true);
    }

    public void setLiveStartupArchive(boolean value) {
        prefs.edit().putBoolean("live_startup_archive", value).apply();
    }

    public boolean isMovieStartupArchive() {
        return prefs.getBoolean("movie_startup_archive", true);
    }

    public void setMovieStartupArchive(boolean value) {
        prefs.edit().putBoolean("movie_startup_archive", value).apply();
    }

    public boolean isSeriesStartupArchive() {
        return prefs.getBoolean("series_startup_archive", true);
    }

    public void setSeriesStartupArchive(boolean value) {
        prefs.edit().putBoolean("series_startup_archive", value).apply();
    }

    /** Whether a kind's data is loaded again when its categories open on a later day. */
    public boolean isLiveAutoUpdate() {
        return prefs.getBoolean("live_auto_update", false);
    }

    public void setLiveAutoUpdate(boolean value) {
        prefs.edit().putBoolean("live_auto_update", value).apply();
    }

    public boolean is24x7AutoUpdate() {
        return prefs.getBoolean("24x7_auto_update", false);
    }

    public void set24x7AutoUpdate(boolean value) {
        prefs.edit().putBoolean("24x7_auto_update", value).apply();
    }

    public boolean isMovieAutoUpdate() {
        return prefs.getBoolean("movie_auto_update", false);
    }

    public void setMovieAutoUpdate(boolean value) {
        prefs.edit().putBoolean("movie_auto_update", value).apply();
    }

    public boolean isSeriesAutoUpdate() {
        return prefs.getBoolean("series_auto_update", false);
    }

    public void setSeriesAutoUpdate(boolean value) {
        prefs.edit().putBoolean("series_auto_update", value).apply();
    }

    public boolean isEpgAutoUpdate() {
        return prefs.getBoolean("epg_auto_update", false);
    }

    public void setEpgAutoUpdate(boolean value) {
        prefs.edit().putBoolean("epg_auto_update", value).apply();
    }

    // The sort option of each kind's category list, as PageHeaderView's sort dialog numbers them
    // (0 as loaded, 1 latest first, 2 A to Z, 3 Z to A). The list screen reads it back through
    // the pairs of flags below, each pair picking one of the kind's four category queries (see
    // AppDatabase); the guide and catch-up lists use the live option.

    public void saveLiveSort(int sort) {
        prefs.edit().putInt("live_sort", sort).apply();
    }

    public void save247Sort(int sort) {
        prefs.edit().putInt("247_sort", sort).apply();
    }

    public void saveMovieSort(int sort) {
        prefs.edit().putInt("movie_sort", sort).apply();
    }

    public void saveSeriesSort(int sort) {
        prefs.edit().putInt("series_sort", sort).apply();
    }

    private int sort(String key) {
        return prefs.getInt(key, 0);
    }

    /** Live: as loaded or A to Z (no "latest first" or "Z to A"). */
    public boolean isFilterAll() {
        return sort("live_sort") == 0 || sort("live_sort") == 2;
    }

    /** Live: by name. */
    public boolean isFilterLive() {
        return sort("live_sort") >= 2;
    }

    public boolean isSortByName() {
        return sort("live_sort") >= 2;
    }

    public boolean isSortAscending() {
        return sort("live_sort") == 0 || sort("live_sort") == 2;
    }

    public boolean isCatchupSorted() {
        return sort("live_sort") >= 2;
    }

    /** 24/7: latest first or A to Z. */
    public boolean isGroupedChannels() {
        return sort("247_sort") == 1 || sort("247_sort") == 2;
    }

    /** 24/7: by name. */
    public boolean isGroupByCategory() {
        return sort("247_sort") >= 2;
    }

    /** Movies: latest first or Z to A. */
    public boolean isMovieFilter() {
        return sort("movie_sort") == 1 || sort("movie_sort") == 3;
    }

    /** Movies: by name. */
    public boolean isMovieSorted() {
        return sort("movie_sort") >= 2;
    }

    public boolean isSeriesFilter() {
        return sort("series_sort") == 1 || sort("series_sort") == 3;
    }

    public boolean isSeriesGroup() {
        return sort("series_sort") >= 2;
    }

    /** The parental-control PIN. */
    public String getPassword() {
        return prefs.getString("parental_password", "0000");
    }

    public void setPassword(String password) {
        prefs.edit().putString("parental_password", password).apply();
    }

    /** The external player (its package) chosen for live channels; empty for the app's own. */
    public String getLivePlayerPackage() {
        return prefs.getString("live_player_package", "");
    }

    public void setLivePlayerPackage(String playerPackage) {
        prefs.edit().putString("live_player_package", playerPackage).apply();
    }

    /** The external player (its package) chosen for movies and episodes; empty for the app's own. */
    public String getDefaultPlayerPackage() {
        return prefs.getString("default_player_package", "");
    }

    public void setDefaultPlayerPackage(String playerPackage) {
        prefs.edit().putString("default_player_package", playerPackage).apply();
    }

    /** Where playback of a movie or episode stopped (ms), by its key; 0 when it was not stopped midway. */
    public long getResumePosition(String key) {
        return prefs.getLong("resume_" + key, 0);
    }

    public void setResumePosition(String key, long position) {
        prefs.edit().putLong("resume_" + key, position).apply();
    }

    /** The movie-details service's address (its /3/... paths are added). */
    public String getTmdbApiUrl() {
        return prefs.getString("tmdb_api_url", context.getString(R.string.tmdb_api_url));
    }

    public void setTmdbApiUrl(String url) {
        prefs.edit().putString("tmdb_api_url", url).apply();
    }

    /** The address of the images the movie-details service names (its /t/p/... paths are added). */
    public String getTmdbImageUrl() {
        return prefs.getString("tmdb_image_url", context.getString(R.string.tmdb_image_url));
    }

    public void setTmdbImageUrl(String url) {
        prefs.edit().putString("tmdb_image_url", url).apply();
    }

    /** The players chosen for movies and for episodes, under the names the NUL layout asks by. */
    public String getVodPlayer() {
        return getVodPref();
    }

    public String getPlayerForSeries() {
        return getSeriesPref();
    }

    public String getMoviePassword() {
        return getVodPref();
    }

    public String getSeriesPassword() {
        return getSeriesPref();
    }

    public String getRecordingPath() {
        return getPath();
    }

    /** The player that catch-up plays in: one of PlayerPrefKeys' internal players, else an app's package. */
    public String getSelectedPlayer() {
        return prefs.getString("selected_player", common.PlayerPrefKeys.INTERNAL_PLAYER_PRIMARY);
    }

    public void setSelectedPlayer(String player) {
        prefs.edit().putString("selected_player", player).apply();
    }

    /** Catch-up addresses as /streaming/timeshift.php?... (true) or /timeshift/... (false). */
    public boolean isTimeshiftPhpFormat() {
        return prefs.getBoolean("timeshift_php_format", false);
    }

    public void setTimeshiftPhpFormat(boolean php) {
        prefs.edit().putBoolean("timeshift_php_format", php).apply();
    }

    /** The time zone (its id) that reminders are sorted into days by; the device's when none was chosen. */
    public String getTimeZone() {
        return prefs.getString("time_zone", java.util.TimeZone.getDefault().getID());
    }

    public void setTimeZone(String zoneId) {
        prefs.edit().putString("time_zone", zoneId).apply();
    }

    /** Where recordings are kept: a folder path or a document tree's address; null for the app's own folder. */
    public String getExternalUrl() {
        return prefs.getString("external_url", null);
    }

    public void setExternalUrl(String url) {
        prefs.edit().putString("external_url", url).apply();
    }

    /** The time zone programme times are shown in (the one getTimeZone keeps). */
    public String getTimeZoneId() {
        return getTimeZone();
    }

    /** Multi-screen asks for its layout each time (true), or opens in the saved one. */
    public boolean isMultiLayoutEnabled() {
        return prefs.getBoolean("multi_layout_enabled", true);
    }

    public void setMultiLayoutEnabled(boolean enabled) {
        prefs.edit().putBoolean("multi_layout_enabled", enabled).apply();
    }

    /** The multi-screen layout last picked (a FlowLayout.LAYOUT_* value); four in a grid at first. */
    public int getSavedLayoutType() {
        return prefs.getInt("multi_layout_type", com.zalnotec.androidx.videoplayer.views.FlowLayout.LAYOUT_FOUR_A);
    }

    public void setSavedLayoutType(int layoutType) {
        prefs.edit().putInt("multi_layout_type", layoutType).apply();
    }
}
