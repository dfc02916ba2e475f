/*
 * Plain holder for one reminder row: twelve fields with getters and setters and no checks. Unlike
 * the channel models it is not Parcelable, so it cannot be put into an Intent or a Bundle as a
 * Parcelable.
 */
package com.zalnotec.androidx.videoplayer.models;

/** A reminder for a programme of a channel; times in milliseconds, channelstatus "pending" until it fires. */
public class LiveChannelModelforsc {

    /**
     * uid and ids are separate longs that both start at 0; nothing here ties one to the other.
     */
    private long uid;
    private long ids;
    private long connection_id;
    private String stream_id;
    private String name;
    private String stream_icon;
    private String epg_channel_id;
    private String programme_title;
    private String programme_desc;
    /**
     * start_time and end_time are not compared with each other, so an end before the start is
     * stored as given; both stay 0 until set.
     */
    private long start_time;
    private long end_time;
    /**
     * channelstatus is a free string that is null after the no-argument constructor; nothing in
     * this class assigns "pending", so the caller has to set it.
     */
    private String channelstatus;

    public LiveChannelModelforsc() {
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public long getIds() {
        return ids;
    }

    public void setIds(long ids) {
        this.ids = ids;
    }

    public long getConnection_id() {
        return connection_id;
    }

    public void setConnection_id(long connection_id) {
        this.connection_id = connection_id;
    }

    public String getStream_id() {
        return stream_id;
    }

    public void setStream_id(String stream_id) {
        this.stream_id = stream_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getProgramme_title() {
        return programme_title;
    }

    public void setProgramme_title(String programme_title) {
        this.programme_title = programme_title;
    }

    public String getProgramme_desc() {
        return programme_desc;
    }

    public void setProgramme_desc(String programme_desc) {
        this.programme_desc = programme_desc;
    }

    public long getStart_time() {
        return start_time;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public String getChannelstatus() {
        return channelstatus;
    }

    public void setChannelstatus(String channelstatus) {
        this.channelstatus = channelstatus;
    }
}
