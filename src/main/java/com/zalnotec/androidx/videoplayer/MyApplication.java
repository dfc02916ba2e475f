/*
 * Holds app-wide state: the Application instance, which `onCreate` stores along with a
 * `PrefManager` built from it; a static remote configuration; and models one screen hands to the
 * next. `getInstance` and `getContext` return null until `onCreate` has run.
 */
package com.zalnotec.androidx.videoplayer;

import android.app.Application;

import com.zalnotec.androidx.videoplayer.models.BaseModel;
import com.zalnotec.androidx.videoplayer.models.LiveChannelWithEpgModel;
import com.zalnotec.androidx.videoplayer.models.RemoteConfigModel;
import com.zalnotec.androidx.videoplayer.utils.PrefManager;

/** The application: holds the pref manager and the remote configuration that MainActivity loads. */
public class MyApplication extends Application {

    private static MyApplication instance;
    /**
     * Starts as an empty `RemoteConfigModel`, so readers get a default object until
     * `setRemoteConfig` replaces it.
     */
    private static RemoteConfigModel remoteConfig = new RemoteConfigModel();

    private PrefManager prefManager;

    @Override
    public void onCreate() {
        super.onCreate();
        // The instance is stored before the pref manager is built, so static lookups work from the
        // first line after this.
        instance = this;
        prefManager = new PrefManager(this);
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public PrefManager getPrefManager() {
        return prefManager;
    }

    public static RemoteConfigModel getRemoteConfig() {
        return remoteConfig;
    }

    public static void setRemoteConfig(RemoteConfigModel config) {
        remoteConfig = config;
    }

    /** The application's context. */
    public static android.content.Context getContext() {
        // The Application is itself a Context, so the stored instance is returned unchanged.
        return getInstance();
    }

    // ---- Handed between screens: the series whose seasons are browsed, the channel for catch-up ----

    private BaseModel seriesInfoModel;
    /**
     * Set by the screen that opens catch-up; `CatchupActivity` shows one channel's past shows when
     * this is set, else a channel list.
     */
    private LiveChannelWithEpgModel liveChannelWithEpgModel;

    public BaseModel getSeriesInfoModel() {
        return seriesInfoModel;
    }

    public void setSeriesInfoModel(BaseModel seriesInfoModel) {
        this.seriesInfoModel = seriesInfoModel;
    }

    public LiveChannelWithEpgModel getLiveChannelWithEpgModel() {
        return liveChannelWithEpgModel;
    }

    public void setLiveChannelWithEpgModel(LiveChannelWithEpgModel liveChannelWithEpgModel) {
        this.liveChannelWithEpgModel = liveChannelWithEpgModel;
    }

    /** The shows of the catch-up day a show was played from. */
    private java.util.ArrayList<com.zalnotec.androidx.videoplayer.models.CatchupShowModel> catchupList;

    public void setCatchupList(java.util.ArrayList<com.zalnotec.androidx.videoplayer.models.CatchupShowModel> catchupList) {
        this.catchupList = catchupList;
    }
}
