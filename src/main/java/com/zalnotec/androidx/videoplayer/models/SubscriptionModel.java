package com.zalnotec.androidx.videoplayer.models;

/**
 * The in-app subscription state the screens check before offering to unlock the VPN by a rewarded
 * ad; no ads are served, so the status stays off.
 */
public class SubscriptionModel {

    private boolean sub_in_app_status;

    public boolean getSub_in_app_status() {
        return sub_in_app_status;
    }

    public void setSub_in_app_status(boolean sub_in_app_status) {
        this.sub_in_app_status = sub_in_app_status;
    }
}
