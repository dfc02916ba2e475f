package com.zalnotec.androidx.videoplayer.models;

/** The remote configuration, read by Gson from the address that the settings name. */
public class RemoteConfigModel {

    private String web_privacy_policy;
    private String legal_msg;

    public String getWeb_privacy_policy() {
        return web_privacy_policy;
    }

    public String getLegal_msg() {
        return legal_msg;
    }
}
