package com.zalnotec.androidx.videoplayer.models.plugins;

/**
 * A companion app (the recording plugin...), as the configuration lists it: its name, its package,
 * and where to get it (an APK address, a store page, or both; empty when not offered). A row of
 * the plugins table.
 */
public class PluginsModel {

    private long uid;
    private String name;
    private String pkg_name;
    private String apk_url = "";
    private String playstore_url = "";

    public PluginsModel() {
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPkg_name() {
        return pkg_name;
    }

    public void setPkg_name(String pkg_name) {
        this.pkg_name = pkg_name;
    }

    public String getApk_url() {
        return apk_url;
    }

    public void setApk_url(String apk_url) {
        this.apk_url = apk_url;
    }

    public String getPlaystore_url() {
        return playstore_url;
    }

    public void setPlaystore_url(String playstore_url) {
        this.playstore_url = playstore_url;
    }
}
