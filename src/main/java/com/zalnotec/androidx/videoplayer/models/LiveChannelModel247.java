/*
 * Adds no fields to LiveChannelBaseModel. Its Parcel constructor hands the stream to the base
 * class, and its CREATOR rebuilds this same subclass, so an entry keeps the LiveChannelModel247
 * type after a round trip through a Parcel.
 */
package com.zalnotec.androidx.videoplayer.models;

import android.os.Parcel;

/** A 24/7 channel (a live channel of a 24/7 category), or one of the 24/7 categories. */
public class LiveChannelModel247 extends LiveChannelBaseModel {

    public LiveChannelModel247() {
    }

    protected LiveChannelModel247(Parcel in) {
        super(in);
    }

    public static final Creator<LiveChannelModel247> CREATOR = new Creator<LiveChannelModel247>() {
        @Override
        public LiveChannelModel247 createFromParcel(Parcel in) {
            return new LiveChannelModel247(in);
        }

        @Override
        public LiveChannelModel247[] newArray(int size) {
            return new LiveChannelModel247[size];
        }
    };
}
