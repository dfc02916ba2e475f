package com.zalnotec.androidx.videoplayer.fragments.netflix

import android.content.Context
import com.libsdk.networking.AsyncTask2
import com.zalnotec.androidx.videoplayer.activities.NetflixMovieSeriesDetailActivity
import com.zalnotec.androidx.videoplayer.database.AppDatabase
import com.zalnotec.androidx.videoplayer.fragments.l19.ParentalControlAction
import com.zalnotec.androidx.videoplayer.models.BaseModel
import com.zalnotec.androidx.videoplayer.models.ConnectionInfoModel
import com.zalnotec.androidx.videoplayer.models.LiveChannelModel
import com.zalnotec.androidx.videoplayer.models.LiveChannelWithEpgModel

/*
 * The parental listener of the NUL layout's rows and the guide task of its preview.
 */

/** A locked movie or series: the right parental PIN opens its details in the NUL layout's screen. */
class ParentalControlListener(context: Context, model: ConnectionInfoModel, item: BaseModel) :
    ParentalControlAction(context, model, item, NetflixMovieSeriesDetailActivity::class.java)

/**
 * The guide of a focused live channel: the time left of the programme on now, which the preview
 * then counts down (nothing when the guide has no programme on now).
 */
class MediaInfoFetchTask(
    private val model: BaseModel,
    private val fragment: NetflixChannelPreviewFragment
) : AsyncTask2<Void, Long>() {

    private val context: Context = fragment.requireContext().applicationContext
    private val uid: Long = fragment.connectionInfoModel.uid

    override fun doInBackground(vararg params: Void?): Long {
        val channel = when (model) {
            is LiveChannelWithEpgModel -> model.liveTVModel
            is LiveChannelModel -> model
            else -> return 0L
        } ?: return 0L
        val now = System.currentTimeMillis()
        for (programme in AppDatabase.getInstance(context).getEpg(uid, channel.epg_channel_id)) {
            if (programme.start_time <= now && now < programme.end_time) {
                return programme.end_time - now
            }
        }
        return 0L
    }

    override fun onPostExecute(result: Long?) {
        if (result != null && result > 0 && fragment.isAdded && fragment.view != null) {
            fragment.setRemainingTime(result)
        }
    }
}
