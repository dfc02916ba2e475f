package com.zalnotec.androidx.videoplayer.models;

import android.os.Parcelable;

/** The supertype of every row the lists show: channels, movies, series, their categories, seasons, episodes. */
public abstract class BaseModel implements Parcelable {
}
