/*
 * Mutable bean for one catch-up entry, with eleven fields that travel between components as a
 * Parcel. The Parcel constructor reads the fields in exactly the order writeToParcel writes them:
 * nine strings, then two ints. A field that is added or moved must change in both places at the
 * same position, or every later read picks up the wrong value. Times and ids are kept as strings,
 * and nothing in this class parses or checks them.
 */
package com.zalnotec.androidx.videoplayer.models;

import android.os.Parcel;
import android.os.Parcelable;

/** A past programme of a channel that can be watched again (catch-up). */
public class CatchupShowModel implements Parcelable {

    private String id;
    private String epg_id;
    private String stream_id;
    private String programTitle;
    private String description;
    private String start;
    private String end;
    /**
     * start_timestamp and stop_timestamp sit beside start and end as separate strings, and this
     * class never keeps them consistent with each other.
     */
    private String start_timestamp;
    private String stop_timestamp;
    /**
     * Held as an int rather than a boolean and copied through the parcel as is; this class gives
     * no meaning to any particular value.
     */
    private int has_archive;
    private int now_playing;

    public CatchupShowModel() {
    }

    /**
     * Called by CREATOR below. Each read consumes the next value in the parcel, so this order must
     * mirror writeToParcel line for line.
     */
    protected CatchupShowModel(Parcel in) {
        id = in.readString();
        epg_id = in.readString();
        stream_id = in.readString();
        programTitle = in.readString();
        description = in.readString();
        start = in.readString();
        end = in.readString();
        start_timestamp = in.readString();
        stop_timestamp = in.readString();
        has_archive = in.readInt();
        now_playing = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any of the strings may be null; Parcel.writeString accepts null, and readString on the
        // other side returns null again.
        dest.writeString(id);
        dest.writeString(epg_id);
        dest.writeString(stream_id);
        dest.writeString(programTitle);
        dest.writeString(description);
        dest.writeString(start);
        dest.writeString(end);
        dest.writeString(start_timestamp);
        dest.writeString(stop_timestamp);
        dest.writeInt(has_archive);
        dest.writeInt(now_playing);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    /**
     * Android's Parcel machinery looks up this static field by name to rebuild instances. newArray
     * only allocates an array whose slots are all null.
     */
    public static final Creator<CatchupShowModel> CREATOR = new Creator<CatchupShowModel>() {
        @Override
        public CatchupShowModel createFromParcel(Parcel in) {
            return new CatchupShowModel(in);
        }

        @Override
        public CatchupShowModel[] newArray(int size) {
            return new CatchupShowModel[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEpg_id() {
        return epg_id;
    }

    public void setEpg_id(String epg_id) {
        this.epg_id = epg_id;
    }

    public String getStream_id() {
        return stream_id;
    }

    public void setStream_id(String stream_id) {
        this.stream_id = stream_id;
    }

    public String getProgramTitle() {
        return programTitle;
    }

    public void setProgramTitle(String programTitle) {
        this.programTitle = programTitle;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public String getStart_timestamp() {
        return start_timestamp;
    }

    public void setStart_timestamp(String start_timestamp) {
        this.start_timestamp = start_timestamp;
    }

    public String getStop_timestamp() {
        return stop_timestamp;
    }

    public void setStop_timestamp(String stop_timestamp) {
        this.stop_timestamp = stop_timestamp;
    }

    public int getHas_archive() {
        return has_archive;
    }

    public void setHas_archive(int has_archive) {
        this.has_archive = has_archive;
    }

    public int getNow_playing() {
        return now_playing;
    }

    public void setNow_playing(int now_playing) {
        this.now_playing = now_playing;
    }
}
