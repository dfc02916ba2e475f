/*
 * Plays one live channel full screen. onCreate reads the channel and connection from the extras,
 * and closes at once when the channel or its live model is missing. Otherwise it labels the screen
 * with the channel's number and name and gets its player from MultiScreenFragment.playChannel.
 * Start plays, stop pauses and destroy releases, each guarded because player stays null when
 * onCreate returned early.
 */
package com.zalnotec.androidx.videoplayer.activities;

import android.os.Bundle;
import android.widget.TextView;

import androidx.media3.exoplayer.ExoPlayer;

import com.megatvplussmartv.main.purple.R;
import com.zalnotec.androidx.videoplayer.fragments.MultiScreenFragment;
import com.zalnotec.androidx.videoplayer.models.ConnectionInfoModel;
import com.zalnotec.androidx.videoplayer.models.LiveChannelModel;
import com.zalnotec.androidx.videoplayer.models.LiveChannelWithEpgModel;
import com.zalnotec.androidx.videoplayer.utils.UtilMethods;

import base.BaseActivity;

/** One live channel alone on the whole screen (a multi-screen cell's "full screen"); Back returns. */
public class StandaloneActivity extends BaseActivity {

    public LiveChannelWithEpgModel channel;
    public ConnectionInfoModel connectionInfoModel;
    public ExoPlayer player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_standalone);
        UtilMethods.setupWindow(this);
        channel = getIntent().getParcelableExtra("liveChannelWithEpgModel");
        connectionInfoModel = getIntent().getParcelableExtra("connectionInfoModel");
        if (channel == null || channel.getLiveTVModel() == null) {
            finish();
            return;
        }
        LiveChannelModel model = channel.getLiveTVModel();
        ((TextView) findViewById(R.id.txt_standalone_channel)).setText(model.getNum() + "  " + model.getName());
        // The player that playChannel returns is owned by this activity from here on; onDestroy
        // releases it.
        player = MultiScreenFragment.playChannel(findViewById(R.id.standalone_player_view), model, findViewById(R.id.txt_standalone_error));
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (player != null) {
            // Resumes on each return to the foreground after onStop paused it.
            player.play();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (player != null) {
            player.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.release();
            // Cleared so that any later lifecycle call sees no player.
            player = null;
        }
    }
}
