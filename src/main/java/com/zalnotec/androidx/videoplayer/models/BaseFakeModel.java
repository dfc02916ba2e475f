/*
 * Wraps one int section code as a BaseModel, so section markers can sit in the same lists as other
 * rows. The code is fixed at construction and is the only value written to and read back from a
 * Parcel.
 */
package com.zalnotec.androidx.videoplayer.models;

import android.os.Parcel;

/**
 * A section of the reminders list: 99 running, 100 today, 101 tomorrow, 102 later, 103 expired.
 */
public class BaseFakeModel extends BaseModel {

    public static final int RUNNING = 99;
    public static final int TODAY = 100;
    public static final int TOMORROW = 101;
    public static final int LATER = 102;
    public static final int EXPIRED = 103;

    /**
     * Not checked against the five constants: any int is kept as given, and getSectionType returns
     * it unchanged.
     */
    private final int sectionType;

    public BaseFakeModel(int sectionType) {
        this.sectionType = sectionType;
    }

    public int getSectionType() {
        return sectionType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel carries just this one int, so createFromParcel rebuilds an equal marker with
        // a single readInt.
        dest.writeInt(sectionType);
    }

    public static final Creator<BaseFakeModel> CREATOR = new Creator<BaseFakeModel>() {
        @Override
        public BaseFakeModel createFromParcel(Parcel in) {
            return new BaseFakeModel(in.readInt());
        }

        @Override
        public BaseFakeModel[] newArray(int size) {
            return new BaseFakeModel[size];
        }
    };
}
