/*
 * Holds the fields of one live channel record and moves them across a Parcel. Subclasses add only
 * a constructor and a CREATOR, so the concrete class decides what type comes back out.
 * writeToParcel and the Parcel constructor handle the twenty fields in one fixed order, and that
 * shared order is what keeps a parceled instance readable. The getters and setters do no checks,
 * so any String may be null and any number or flag may be left at its default.
 */
package com.zalnotec.androidx.videoplayer.models;

import android.os.Parcel;

/**
 * The fields of a live channel (or of a live category, from the category queries), shared by
 * LiveChannelModel and LiveChannelModel247: the lists tell the two apart by their class.
 */
public abstract class LiveChannelBaseModel extends BaseModel {

    /**
     * uid and connection_id are longs that start at 0 on an instance made with the no-argument
     * constructor; nothing here checks or assigns them.
     */
    private long uid;
    private long connection_id;
    private int num;
    private String name;
    private String stream_type;
    private String stream_id;
    private String stream_icon;
    private String epg_channel_id;
    private String added;
    private String category_id;
    private String category_name;
    /**
     * tv_archive is an int kept apart from the boolean archive; each is parceled on its own, so
     * setting one never changes the other.
     */
    private int tv_archive;
    private String tv_archive_duration;
    private String direct_source;
    private String linkTS;
    private String linkM3u8;
    private boolean favourite;
    private boolean default_play;
    private boolean archive;
    private boolean parental_control;

    /**
     * Leaves every String null, every number 0 and every flag false until the setters run; the
     * Parcel constructor below is the other way to fill the fields.
     */
    protected LiveChannelBaseModel() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A Parcel carries no field
     * names, so adding, removing or moving a field in only one of the two methods shifts every
     * later value, for example reading a String where a long was written.
     */
    protected LiveChannelBaseModel(Parcel in) {
        uid = in.readLong();
        connection_id = in.readLong();
        num = in.readInt();
        name = in.readString();
        stream_type = in.readString();
        stream_id = in.readString();
        stream_icon = in.readString();
        epg_channel_id = in.readString();
        added = in.readString();
        category_id = in.readString();
        category_name = in.readString();
        tv_archive = in.readInt();
        tv_archive_duration = in.readString();
        direct_source = in.readString();
        linkTS = in.readString();
        linkM3u8 = in.readString();
        // Each flag arrives as one byte; any non-zero byte reads as true, and writeToParcel only
        // ever writes 1 or 0.
        favourite = in.readByte() != 0;
        default_play = in.readByte() != 0;
        archive = in.readByte() != 0;
        parental_control = in.readByte() != 0;
    }

    /**
     * The subclasses write nothing of their own, so this is their whole parceled form; flags is
     * not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(uid);
        dest.writeLong(connection_id);
        dest.writeInt(num);
        dest.writeString(name);
        dest.writeString(stream_type);
        dest.writeString(stream_id);
        dest.writeString(stream_icon);
        dest.writeString(epg_channel_id);
        dest.writeString(added);
        dest.writeString(category_id);
        dest.writeString(category_name);
        dest.writeInt(tv_archive);
        dest.writeString(tv_archive_duration);
        dest.writeString(direct_source);
        dest.writeString(linkTS);
        dest.writeString(linkM3u8);
        // Booleans go out as single bytes so that each one pairs with a readByte in the Parcel
        // constructor.
        dest.writeByte((byte) (favourite ? 1 : 0));
        dest.writeByte((byte) (default_play ? 1 : 0));
        dest.writeByte((byte) (archive ? 1 : 0));
        dest.writeByte((byte) (parental_control ? 1 : 0));
    }

    /**
     * 0 means the parceled form holds no file descriptors; every field is a number, a String or a
     * flag.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public long getConnection_id() {
        return connection_id;
    }

    public void setConnection_id(long connection_id) {
        this.connection_id = connection_id;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStream_type() {
        return stream_type;
    }

    public void setStream_type(String stream_type) {
        this.stream_type = stream_type;
    }

    public String getStream_id() {
        return stream_id;
    }

    public void setStream_id(String stream_id) {
        this.stream_id = stream_id;
    }

    public String getStream_icon() {
        return stream_icon;
    }

    public void setStream_icon(String stream_icon) {
        this.stream_icon = stream_icon;
    }

    public String getEpg_channel_id() {
        return epg_channel_id;
    }

    public void setEpg_channel_id(String epg_channel_id) {
        this.epg_channel_id = epg_channel_id;
    }

    public String getAdded() {
        return added;
    }

    public void setAdded(String added) {
        this.added = added;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public int getTv_archive() {
        return tv_archive;
    }

    public void setTv_archive(int tv_archive) {
        this.tv_archive = tv_archive;
    }

    public String getTv_archive_duration() {
        return tv_archive_duration;
    }

    public void setTv_archive_duration(String tv_archive_duration) {
        this.tv_archive_duration = tv_archive_duration;
    }

    public String getDirect_source() {
        return direct_source;
    }

    public void setDirect_source(String direct_source) {
        this.direct_source = direct_source;
    }

    public String getLinkTS() {
        return linkTS;
    }

    public void setLinkTS(String linkTS) {
        this.linkTS = linkTS;
    }

    public String getLinkM3u8() {
        return linkM3u8;
    }

    public void setLinkM3u8(String linkM3u8) {
        this.linkM3u8 = linkM3u8;
    }

    public boolean isFavourite() {
        return favourite;
    }

    public void setFavourite(boolean favourite) {
        this.favourite = favourite;
    }

    public boolean isDefault_play() {
        return default_play;
    }

    public void setDefault_play(boolean default_play) {
        this.default_play = default_play;
    }

    public boolean isArchive() {
        return archive;
    }

    public void setArchive(boolean archive) {
        this.archive = archive;
    }

    public boolean isParental_control() {
        return parental_control;
    }

    public void setParental_control(boolean parental_control) {
        this.parental_control = parental_control;
    }

    @Override
    public String toString() {
        // Shows only four fields, after the runtime class name. For example, a LiveChannelModel247
        // with stream_id "7" and name "News" prints as LiveChannelModel247{stream_id=7, name=News,
        // ...}. Null fields print as null.
        return getClass().getSimpleName() + "{stream_id=" + stream_id + ", name=" + name + ", category_id=" + category_id + ", category_name=" + category_name + "}";
    }
}
