package com.zalnotec.androidx.videoplayer.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.megatvplussmartv.main.purple.R;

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
}
