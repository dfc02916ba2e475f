/*
 * Plain holder for one scheduled recording, with getters and setters and no checks; it is not
 * Parcelable.
 */
package com.zalnotec.androidx.videoplayer.models;

/** A recording planned for a time; times in milliseconds. */
public class RecordingScheduleModel {

    private long uid;
    private long connection_id;
    private String stream_id;
    private String name;
    /**
     * url is stored as given; it is not checked or parsed here.
     */
    private String url;
    /**
     * startTime and endTime are not compared here, so an end before the start, or a zero time, is
     * kept as given.
     */
    private long startTime;
    private long endTime;
    /**
     * status is a free string that is null after the no-argument constructor; callers set it and
     * compare it.
     */
    private String status;

    public RecordingScheduleModel() {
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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
