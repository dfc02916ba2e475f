package com.zalnotec.androidx.videoplayer.models;

/**
 * An app of the private menu, as the configuration lists it: its name, its package, and the
 * address to get it from when it is not installed. Also used for the installed apps of the app
 * list. A row of the private_menus table.
 */
public class PrivateMenuModel {

    private long uid;
    private String addition_app_name;
    private String addition_app_pkg;
    private String addition_app_url;

    public PrivateMenuModel() {
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getAddition_app_name() {
        return addition_app_name;
    }

    public void setAddition_app_name(String addition_app_name) {
        this.addition_app_name = addition_app_name;
    }

    public String getAddition_app_pkg() {
        return addition_app_pkg;
    }

    public void setAddition_app_pkg(String addition_app_pkg) {
        this.addition_app_pkg = addition_app_pkg;
    }

    public String getAddition_app_url() {
        return addition_app_url;
    }

    public void setAddition_app_url(String addition_app_url) {
        this.addition_app_url = addition_app_url;
    }
}
