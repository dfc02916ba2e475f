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
}
