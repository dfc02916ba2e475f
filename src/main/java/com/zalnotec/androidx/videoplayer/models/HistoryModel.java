/*
 * Holds one history entry with a connection link, stream id, stream type and time. There is no
 * validation or parsing, and the class is not Parcelable.
 */
package com.zalnotec.androidx.videoplayer.models;

/** A stream the user played, for the history lists. */
public class HistoryModel {

    private long uid;
    private long connection_id;
    /**
     * Stream ids are kept as strings, as the catch-up model does too.
     */
    private String stream_id;
    private String stream_type;
    /**
     * A free-form string; this class neither parses it nor orders entries by it.
     */
    private String timedate;

    public HistoryModel() {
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

    public String getStream_type() {
        return stream_type;
    }

    public void setStream_type(String stream_type) {
        this.stream_type = stream_type;
    }

    public String getTimedate() {
        return timedate;
    }

    public void setTimedate(String timedate) {
        this.timedate = timedate;
    }
}
