/*
 * Wraps a PrefManager and keeps no values of its own: each getter and setter calls straight
 * through to it, so this object never holds a copy that could go stale.
 */
package com.zalnotec.androidx.videoplayer.models;

import com.zalnotec.androidx.videoplayer.utils.PrefManager;

/** The settings a login decides (private access, ads), kept in the app's settings. */
public class LoginSettingsModel {

    private final PrefManager prefManager;

    public LoginSettingsModel(PrefManager prefManager) {
        this.prefManager = prefManager;
    }

    public boolean isIs_private_access_on() {
        return prefManager.isPrivateAccessOn();
    }

    public void setIs_private_access_on(boolean on) {
        prefManager.setPrivateAccessOn(on);
    }

    public boolean isShowAds() {
        return prefManager.isShowAds();
    }

    public void setShowAds(boolean show) {
        prefManager.setShowAds(show);
    }
}
