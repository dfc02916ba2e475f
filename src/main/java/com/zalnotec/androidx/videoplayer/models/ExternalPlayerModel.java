/*
 * Holds the uid, display name and package name of one added player, each with a getter and setter.
 * Nothing is validated, and this class is not Parcelable.
 */
package com.zalnotec.androidx.videoplayer.models;

/** An installed player app that the user added for playing streams. */
public class ExternalPlayerModel {

    private long uid;
    private String player_name;
    private String player_package_name;

    public ExternalPlayerModel() {
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getPlayer_name() {
        return player_name;
    }

    public void setPlayer_name(String player_name) {
        this.player_name = player_name;
    }

    /**
     * The package string is stored as given; nothing here checks that such an app is installed.
     */
    public String getPlayer_package_name() {
        return player_package_name;
    }

    public void setPlayer_package_name(String player_package_name) {
        this.player_package_name = player_package_name;
    }
}
