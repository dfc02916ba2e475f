package com.zalnotec.androidx.videoplayer.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/** A user of the activation service as its login replies give it: the user and the connections paired to them. */
public class OnlineUserModel {

    private String userId;
    private boolean premium;
    @SerializedName("private_access")
    private boolean privateAccess;
    private List<XstreamList> xstream = new ArrayList<>();
    private List<M3uList> m3u = new ArrayList<>();

    public String getUserId() {
        return userId;
    }

    public boolean isPremium() {
        return premium;
    }

    public boolean isPrivateAccess() {
        return privateAccess;
    }

    public List<XstreamList> getXstream() {
        return xstream == null ? new ArrayList<>() : xstream;
    }

    public List<M3uList> getM3u() {
        return m3u == null ? new ArrayList<>() : m3u;
    }

    /** A panel (Xtream) connection of the reply. */
    public static class XstreamList {
        @SerializedName("_id")
        public String id;
        public String name;
        public String userid;
        public String url;
        public String username;
        public String pwd;
        @SerializedName("useragent")
        public String userAgent;
    }

    /** A playlist (M3U) connection of the reply. */
    public static class M3uList {
        @SerializedName("_id")
        public String id;
        public String name;
        public String userid;
        public String url;
        @SerializedName("epg")
        public String epg_url;
        @SerializedName("useragent")
        public String userAgent;
    }
}
