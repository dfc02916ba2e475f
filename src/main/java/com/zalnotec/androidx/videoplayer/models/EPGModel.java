/*
 * Mutable bean for one guide row with seven fields. They are parcelled in declaration order: two
 * longs, a string, two longs, then two strings. The Parcel constructor mirrors writeToParcel
 * exactly, so any field change has to be made at the same position in both. No setter checks that
 * start_time comes before end_time.
 */
package com.zalnotec.androidx.videoplayer.models;

import android.os.Parcel;
import android.os.Parcelable;

/** One programme of the guide; start and end in milliseconds. */
public class EPGModel implements Parcelable {

    private long uid;
    /**
     * Links the row to a connection by its uid. Nothing here checks that such a connection exists.
     */
    private long connection_id;
    /**
     * A string key shared with channel rows. Matching is left to the code that queries rows, not
     * done here.
     */
    private String epg_channel_id;
    /**
     * A plain long with no time zone or offset handling in this class. Any such adjustment is made
     * by whoever fills it.
     */
    private long start_time;
    private long end_time;
    private String programme_title;
    private String programme_desc;

    public EPGModel() {
    }

    /**
     * Called by CREATOR. The reads consume the parcel in the same order writeToParcel fills it.
     */
    protected EPGModel(Parcel in) {
        uid = in.readLong();
        connection_id = in.readLong();
        epg_channel_id = in.readString();
        start_time = in.readLong();
        end_time = in.readLong();
        programme_title = in.readString();
        programme_desc = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // uid goes first and connection_id second; swapping the two here without swapping them in
        // the constructor would silently exchange their values.
        dest.writeLong(uid);
        dest.writeLong(connection_id);
        dest.writeString(epg_channel_id);
        dest.writeLong(start_time);
        dest.writeLong(end_time);
        dest.writeString(programme_title);
        dest.writeString(programme_desc);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android's Parcel machinery looks up this static field by name to rebuild rows. newArray only
     * allocates null slots.
     */
    public static final Creator<EPGModel> CREATOR = new Creator<EPGModel>() {
        @Override
        public EPGModel createFromParcel(Parcel in) {
            return new EPGModel(in);
        }

        @Override
        public EPGModel[] newArray(int size) {
            return new EPGModel[size];
        }
    };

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

    public String getEpg_channel_id() {
        return epg_channel_id;
    }

    public void setEpg_channel_id(String epg_channel_id) {
        this.epg_channel_id = epg_channel_id;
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

    /**
     * Stores any long, even one lower than start_time. The setter does not reject an empty or
     * reversed interval.
     */
    public void setEnd_time(long end_time) {
        this.end_time = end_time;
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
}
