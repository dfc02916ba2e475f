package com.zalnotec.androidx.videoplayer.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import com.megatvplussmartv.main.purple.R;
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
    private TextView errorText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_standalone);
        UtilMethods.setupWindow(this);
        channel = getIntent().getParcelableExtra("liveChannelWithEpgModel");
        connectionInfoModel = getIntent().getParcelableExtra("connectionInfoModel");
        errorText = findViewById(R.id.txt_standalone_error);
        if (channel == null || channel.getLiveTVModel() == null) {
            finish();
            return;
        }
        LiveChannelModel model = channel.getLiveTVModel();
        ((TextView) findViewById(R.id.txt_standalone_channel)).setText(model.getNum() + "  " + model.getName());
        String url = LiveTVActivity.streamUrl(model);
        if (url == null || url.isEmpty()) {
            showError(getString(R.string.str_no_stream));
            return;
        }
        player = new ExoPlayer.Builder(this).build();
        ((PlayerView) findViewById(R.id.standalone_player_view)).setPlayer(player);
        player.addListener(new Player.Listener() {
            @Override
            public void onPlayerError(@NonNull PlaybackException error) {
                showError(getString(R.string.str_player_error, error.getErrorCodeName()));
            }
        });
        player.setMediaItem(MediaItem.fromUri(url));
        player.prepare();
        player.play();
    }

    private void showError(String message) {
        errorText.setText(message);
        errorText.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (player != null) {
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
            player = null;
        }
    }
}
