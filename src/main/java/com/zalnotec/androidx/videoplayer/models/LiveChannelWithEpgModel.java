/*
 * Pairs one LiveChannelModel with its list of EPGModel entries and parcels the channel first and
 * the list second; the Parcel constructor reads them back in that same order.
 */
package com.zalnotec.androidx.videoplayer.models;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/** A live channel with its programmes. */
public class LiveChannelWithEpgModel extends BaseModel {

    private LiveChannelModel liveTVModel;
    private List<EPGModel> epg_list;

    public LiveChannelWithEpgModel() {
    }

    protected LiveChannelWithEpgModel(Parcel in) {
        // writeParcelable records the class name, and the LiveChannelModel class loader lets that
        // class be found on reading; a null channel comes back as null.
        liveTVModel = in.readParcelable(LiveChannelModel.class.getClassLoader());
        // Must stay paired with writeTypedList below. A null list is written as a marker and comes
        // back null, not as an empty list.
        epg_list = in.createTypedArrayList(EPGModel.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(liveTVModel, flags);
        dest.writeTypedList(epg_list);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LiveChannelWithEpgModel> CREATOR = new Creator<LiveChannelWithEpgModel>() {
        @Override
        public LiveChannelWithEpgModel createFromParcel(Parcel in) {
            return new LiveChannelWithEpgModel(in);
        }

        @Override
        public LiveChannelWithEpgModel[] newArray(int size) {
            return new LiveChannelWithEpgModel[size];
        }
    };

    public LiveChannelModel getLiveTVModel() {
        return liveTVModel;
    }

    public void setLiveTVModel(LiveChannelModel liveTVModel) {
        this.liveTVModel = liveTVModel;
    }

    public List<EPGModel> getEpg_list() {
        return epg_list;
    }

    public void setEpg_list(List<EPGModel> epg_list) {
        this.epg_list = epg_list;
    }
}
