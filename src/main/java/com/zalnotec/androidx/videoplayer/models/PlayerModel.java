/*
 * Carries one item to play as five Strings and implements Parcelable itself rather than through
 * BaseModel. writeToParcel and the Parcel constructor use the same five-field order, and CREATOR
 * is how the receiving side rebuilds the object.
 */
package com.zalnotec.androidx.videoplayer.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What VideoPlayerActivity plays: a name and an address; what (the player chosen); and, for the
 * history and the resume point, the kind (movie, series) and id of what is played.
 */
public class PlayerModel implements Parcelable {

    private String media_name;
    private String media_url;
    /**
     * what is carried along untouched; this class never reads it to make a choice.
     */
    private String what;
    private String stream_type;
    private String stream_id;

    public PlayerModel() {
    }

    /**
     * The order must match writeToParcel: media_name, media_url, what, stream_type, stream_id. A
     * null String written by writeString reads back as null, so unset fields survive the trip.
     */
    protected PlayerModel(Parcel in) {
        media_name = in.readString();
        media_url = in.readString();
        what = in.readString();
        stream_type = in.readString();
        stream_id = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(media_name);
        dest.writeString(media_url);
        dest.writeString(what);
        dest.writeString(stream_type);
        dest.writeString(stream_id);
    }

    @Override
    public int describeContents() {
        // No file descriptors: all five fields are strings.
        return 0;
    }

    public static final Creator<PlayerModel> CREATOR = new Creator<PlayerModel>() {
        @Override
        public PlayerModel createFromParcel(Parcel in) {
            return new PlayerModel(in);
        }

        @Override
        public PlayerModel[] newArray(int size) {
            return new PlayerModel[size];
        }
    };

    public String getMedia_name() {
        return media_name;
    }

    public void setMedia_name(String media_name) {
        this.media_name = media_name;
    }

    public String getMedia_url() {
        return media_url;
    }

    public void setMedia_url(String media_url) {
        this.media_url = media_url;
    }

    public String getWhat() {
        return what;
    }

    public void setWhat(String what) {
        this.what = what;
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
}
