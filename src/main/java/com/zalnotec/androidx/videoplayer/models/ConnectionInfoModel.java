/*
 * Mutable bean for one connection that holds three groups of state: nineteen persisted fields that
 * are copied through a Parcel, three L19 default categories, and fourteen sub-profile extras. Only
 * the first group is written by writeToParcel and read by the Parcel constructor. After a round
 * trip through a Parcel, as when NetFlixFragment passes one through its arguments Bundle, the
 * other seventeen fields come back null or false. No setter validates its value, and toString
 * prints just four of the fields.
 */
package com.zalnotec.androidx.videoplayer.models;

import android.os.Parcel;
import android.os.Parcelable;

/** One saved connection (a playlist, a panel or a sub-profile of one), a row of the connections table. */
public class ConnectionInfoModel implements Parcelable {

    private long uid;
    private String friendly_name;
    private String domain_url;
    private String username;
    private String password;
    private String type;
    private String epg_mode;
    private String epg_offset;
    private String group_channel_numbering;
    private String epg_url;
    private String vod_url;
    private long expire_date;
    /**
     * Defaults to false on the no-arg constructor. In a parcel it is carried as a byte.
     */
    private boolean online;
    private String codelogindata;
    private long parent_profile_id;
    private String sub_profile_name;
    private String sub_profile_ic_name;
    private boolean is_default_sub_login_profile;
    private long last_login;

    /**
     * Leaves every field at its Java default (0, false or null) until the setters fill it.
     */
    public ConnectionInfoModel() {
    }

    /**
     * Reads must follow writeToParcel field for field: a long, ten strings, a long, a byte, a
     * string, a long, two strings, a byte, and a long. A single slip shifts every later read.
     */
    protected ConnectionInfoModel(Parcel in) {
        uid = in.readLong();
        friendly_name = in.readString();
        domain_url = in.readString();
        username = in.readString();
        password = in.readString();
        type = in.readString();
        epg_mode = in.readString();
        epg_offset = in.readString();
        group_channel_numbering = in.readString();
        epg_url = in.readString();
        vod_url = in.readString();
        expire_date = in.readLong();
        // A boolean goes through a byte. writeToParcel writes 1 or 0, and any non-zero byte reads
        // back as true.
        online = in.readByte() != 0;
        codelogindata = in.readString();
        parent_profile_id = in.readLong();
        sub_profile_name = in.readString();
        sub_profile_ic_name = in.readString();
        is_default_sub_login_profile = in.readByte() != 0;
        last_login = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(uid);
        dest.writeString(friendly_name);
        dest.writeString(domain_url);
        dest.writeString(username);
        // May be null. It is written like every other string, with writeString, so whoever
        // receives the parcel gets the same value.
        dest.writeString(password);
        dest.writeString(type);
        dest.writeString(epg_mode);
        dest.writeString(epg_offset);
        dest.writeString(group_channel_numbering);
        dest.writeString(epg_url);
        dest.writeString(vod_url);
        dest.writeLong(expire_date);
        dest.writeByte((byte) (online ? 1 : 0));
        dest.writeString(codelogindata);
        dest.writeLong(parent_profile_id);
        dest.writeString(sub_profile_name);
        dest.writeString(sub_profile_ic_name);
        dest.writeByte((byte) (is_default_sub_login_profile ? 1 : 0));
        dest.writeLong(last_login);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    /**
     * Android's Parcel machinery looks up this static field by name to rebuild instances through
     * the protected constructor. newArray only allocates null slots.
     */
    public static final Creator<ConnectionInfoModel> CREATOR = new Creator<ConnectionInfoModel>() {
        @Override
        public ConnectionInfoModel createFromParcel(Parcel in) {
            return new ConnectionInfoModel(in);
        }

        @Override
        public ConnectionInfoModel[] newArray(int size) {
            return new ConnectionInfoModel[size];
        }
    };

    /**
     * This value is the first long in the parcel, so it is the first thing the Parcel constructor
     * reads back.
     */
    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getFriendly_name() {
        return friendly_name;
    }

    public void setFriendly_name(String friendly_name) {
        this.friendly_name = friendly_name;
    }

    public String getDomain_url() {
        return domain_url;
    }

    public void setDomain_url(String domain_url) {
        this.domain_url = domain_url;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getEpg_mode() {
        return epg_mode;
    }

    public void setEpg_mode(String epg_mode) {
        this.epg_mode = epg_mode;
    }

    public String getEpg_offset() {
        return epg_offset;
    }

    public void setEpg_offset(String epg_offset) {
        this.epg_offset = epg_offset;
    }

    public String getGroup_channel_numbering() {
        return group_channel_numbering;
    }

    public void setGroup_channel_numbering(String group_channel_numbering) {
        this.group_channel_numbering = group_channel_numbering;
    }

    public String getEpg_url() {
        return epg_url;
    }

    public void setEpg_url(String epg_url) {
        this.epg_url = epg_url;
    }

    public String getVod_url() {
        return vod_url;
    }

    public void setVod_url(String vod_url) {
        this.vod_url = vod_url;
    }

    public long getExpire_date() {
        return expire_date;
    }

    public void setExpire_date(long expire_date) {
        this.expire_date = expire_date;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public String getCodelogindata() {
        return codelogindata;
    }

    public void setCodelogindata(String codelogindata) {
        this.codelogindata = codelogindata;
    }

    /**
     * Returned as stored. This class does not keep it in step with is_sub_profile or
     * is_main_profile.
     */
    public long getParent_profile_id() {
        return parent_profile_id;
    }

    public void setParent_profile_id(long parent_profile_id) {
        this.parent_profile_id = parent_profile_id;
    }

    public String getSub_profile_name() {
        return sub_profile_name;
    }

    public void setSub_profile_name(String sub_profile_name) {
        this.sub_profile_name = sub_profile_name;
    }

    public String getSub_profile_ic_name() {
        return sub_profile_ic_name;
    }

    public void setSub_profile_ic_name(String sub_profile_ic_name) {
        this.sub_profile_ic_name = sub_profile_ic_name;
    }

    public boolean isIs_default_sub_login_profile() {
        return is_default_sub_login_profile;
    }

    public void setIs_default_sub_login_profile(boolean is_default_sub_login_profile) {
        this.is_default_sub_login_profile = is_default_sub_login_profile;
    }

    public long getLast_login() {
        return last_login;
    }

    public void setLast_login(long last_login) {
        this.last_login = last_login;
    }

    @Override
    public String toString() {
        // Leaves out username, password and every other field. A null name, type or domain prints
        // as the word null through string concatenation.
        return "ConnectionInfoModel{uid=" + uid + ", friendly_name=" + friendly_name + ", type=" + type + ", domain_url=" + domain_url + "}";
    }

    // The default categories of the L19 home rows, chosen by the user (kept in the settings too).
    private String defaultLiveCategoryL19;
    /**
     * As with the live and series categories, this is held only on this object. No constructor
     * sets it and writeToParcel skips it, so it starts null and is lost in a parcel round trip.
     */
    private String defaultVodCategoryL19;
    private String defaultSeriesCategoryL19;

    public String getDefaultLiveCategoryL19() {
        return defaultLiveCategoryL19;
    }

    /**
     * Stores the value unchecked, including null; the vod and series setters behave the same way.
     */
    public void setDefaultLiveCategoryL19(String category) {
        this.defaultLiveCategoryL19 = category;
    }

    public String getDefaultVodCategoryL19() {
        return defaultVodCategoryL19;
    }

    public void setDefaultVodCategoryL19(String category) {
        this.defaultVodCategoryL19 = category;
    }

    public String getDefaultSeriesCategoryL19() {
        return defaultSeriesCategoryL19;
    }

    public void setDefaultSeriesCategoryL19(String category) {
        this.defaultSeriesCategoryL19 = category;
    }

    // Sub-profiles: what a new sub-profile copies from its parent besides the stored columns. None
    // of these is kept in the connections table; a sub-profile is told by its parent_profile_id.

    private boolean is_main_profile;
    /**
     * Kept separately from the parcelled parent_profile_id, and nothing here ties the two
     * together, so either can be set without the other. It is also not parcelled, so it reads
     * false after a round trip.
     */
    private boolean is_sub_profile;
    /**
     * Like the other extras from here to the end of the class, it is missing from the parcel, so
     * any code that needs it on the far side of a Bundle must set it again.
     */
    private String user_agent;
    private String resolvebeforedomain;
    private String codemodetoken;
    /**
     * Held as a string, not a boolean; this class never parses it or compares it with anything.
     */
    private String iscodemode;
    private String deviceActiveCode;
    /**
     * A plain boolean that defaults to false. The same goes for oneStream below.
     */
    private boolean macKey;
    private String xstreamTimeZone;
    private boolean oneStream;
    /**
     * Nothing links this value to the oneStream flag, and either can be set alone.
     */
    private String oneStreamToken;
    private String xstreamDNSID;
    private String subDomainUrl;
    private String xstreamDNSTitle;

    public boolean isIs_main_profile() {
        return is_main_profile;
    }

    /**
     * Independent of is_sub_profile: both can be true, or both false, since neither setter touches
     * the other field.
     */
    public void setIs_main_profile(boolean is_main_profile) {
        this.is_main_profile = is_main_profile;
    }

    public boolean isIs_sub_profile() {
        return is_sub_profile;
    }

    public void setIs_sub_profile(boolean is_sub_profile) {
        this.is_sub_profile = is_sub_profile;
    }

    public String getUser_agent() {
        return user_agent;
    }

    public void setUser_agent(String user_agent) {
        this.user_agent = user_agent;
    }

    public String getResolvebeforedomain() {
        return resolvebeforedomain;
    }

    public void setResolvebeforedomain(String resolvebeforedomain) {
        this.resolvebeforedomain = resolvebeforedomain;
    }

    public String getCodemodetoken() {
        return codemodetoken;
    }

    public void setCodemodetoken(String codemodetoken) {
        this.codemodetoken = codemodetoken;
    }

    public String getIscodemode() {
        return iscodemode;
    }

    public void setIscodemode(String iscodemode) {
        this.iscodemode = iscodemode;
    }

    public String getDeviceActiveCode() {
        return deviceActiveCode;
    }

    public void setDeviceActiveCode(String deviceActiveCode) {
        this.deviceActiveCode = deviceActiveCode;
    }

    public boolean isMacKey() {
        return macKey;
    }

    public void setMacKey(boolean macKey) {
        this.macKey = macKey;
    }

    public String getXstreamTimeZone() {
        return xstreamTimeZone;
    }

    public void setXstreamTimeZone(String xstreamTimeZone) {
        this.xstreamTimeZone = xstreamTimeZone;
    }

    public boolean isOneStream() {
        return oneStream;
    }

    public void setOneStream(boolean oneStream) {
        this.oneStream = oneStream;
    }

    public String getOneStreamToken() {
        return oneStreamToken;
    }

    public void setOneStreamToken(String oneStreamToken) {
        this.oneStreamToken = oneStreamToken;
    }

    public String getXstreamDNSID() {
        return xstreamDNSID;
    }

    public void setXstreamDNSID(String xstreamDNSID) {
        this.xstreamDNSID = xstreamDNSID;
    }

    /**
     * Separate from domain_url. Only domain_url is parcelled, so this field reads null after a
     * round trip.
     */
    public String getSubDomainUrl() {
        return subDomainUrl;
    }

    public void setSubDomainUrl(String subDomainUrl) {
        this.subDomainUrl = subDomainUrl;
    }

    public String getXstreamDNSTitle() {
        return xstreamDNSTitle;
    }

    public void setXstreamDNSTitle(String xstreamDNSTitle) {
        this.xstreamDNSTitle = xstreamDNSTitle;
    }
}
