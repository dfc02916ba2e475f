package com.zalnotec.androidx.videoplayer.models;

import android.os.Parcel;

/** A live channel of a connection, or (from the category queries) one of its live categories. */
public class LiveChannelModel extends LiveChannelBaseModel {

    public LiveChannelModel() {
    }

    protected LiveChannelModel(Parcel in) {
        super(in);
    }

    public static final Creator<LiveChannelModel> CREATOR = new Creator<LiveChannelModel>() {
        @Override
        public LiveChannelModel createFromParcel(Parcel in) {
            return new LiveChannelModel(in);
        }

        @Override
        public LiveChannelModel[] newArray(int size) {
            return new LiveChannelModel[size];
        }
    };
}
