/*
 * Plays a media address on an ExoPlayer built with its own DefaultTrackSelector. The static play
 * entry first hands the address to the chosen external player, or else starts this activity.
 * onCreate checks the model, records history and starts playback at zero or at the stored resume
 * position. The player lives from startPlayer until onStop, which saves the position and releases
 * it; onRestart rebuilds it from the saved position. Track options are offered through a button or
 * the Menu key once the player reports tracks.
 */
package com.zalnotec.androidx.videoplayer.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.Tracks;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.ui.PlayerView;

import com.google.gson.Gson;
import com.megatvplussmartv.main.purple.R;
import com.zalnotec.androidx.videoplayer.MyApplication;
import com.zalnotec.androidx.videoplayer.common.TrackSelectionDialog;
import com.zalnotec.androidx.videoplayer.database.AppDatabase;
import com.zalnotec.androidx.videoplayer.models.ConnectionInfoModel;
import com.zalnotec.androidx.videoplayer.models.HistoryModel;
import com.zalnotec.androidx.videoplayer.models.PlayerModel;
import com.zalnotec.androidx.videoplayer.utils.UtilMethods;

import base.BaseActivity;

/**
 * Plays a movie, an episode or a catch-up show (extra player_model: its name and address) on
 * media3's player, with a dialog for its audio and subtitle tracks. A movie or an episode goes
 * into the history, and where it was stopped is kept so that it can be resumed (extra resume).
 */
@UnstableApi
public class VideoPlayerActivity extends BaseActivity {

    public static final String TAG = "VideoPlayerActivity";
    /** Kept closer than this to the end, a stop counts as watched to the end: it resumes from the start. */
    private static final long END_MARGIN = 10000;

    public ExoPlayer player;
    public DefaultTrackSelector trackSelector;
    public PlayerView playerView;
    public PlayerModel playerModel;
    public ConnectionInfoModel connectionInfo;
    public String whatFrom;
    private TextView errorText;
    private TextView tracksButton;

    /**
     * Plays what model names: in the external player chosen for movies and episodes when it is
     * installed, else here. resume starts where it was stopped last.
     */
    public static void play(Activity activity, ConnectionInfoModel connectionInfo, PlayerModel model, boolean resume) {
        // When openWithPackage reports that it opened the address, this activity will not run, so
        // history is recorded here. Otherwise playback starts internally.
        String external = MyApplication.getInstance().getPrefManager().getDefaultPlayerPackage();
        if (UtilMethods.openWithPackage(activity, external, model.getMedia_url())) {
            addHistory(activity, connectionInfo, model);
            return;
        }
        // "whatfrom" carries the stream type; savePosition skips saving for "catchup".
        activity.startActivity(new Intent(activity, VideoPlayerActivity.class)
                .putExtra("player_model", model)
                .putExtra("connectionInfoModel", connectionInfo)
                .putExtra("whatfrom", model.getStream_type())
                .putExtra("resume", resume));
    }

    /** A movie or a series goes into the connection's history. */
    static void addHistory(Activity activity, ConnectionInfoModel connectionInfo, PlayerModel model) {
        // Nothing is recorded without a connection, a stream id and a stream type.
        if (connectionInfo == null || model.getStream_id() == null || model.getStream_type() == null) {
            return;
        }
        HistoryModel history = new HistoryModel();
        history.setStream_id(model.getStream_id());
        history.setStream_type(model.getStream_type());
        // The time is stored as milliseconds since the epoch, in a string.
        history.setTimedate(String.valueOf(System.currentTimeMillis()));
        AppDatabase.getInstance(activity).addHistory(connectionInfo.getUid(), history);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        UtilMethods.setupActivity(this);
        playerView = findViewById(R.id.player_view);
        errorText = findViewById(R.id.txt_player_error);
        tracksButton = findViewById(R.id.btn_player_tracks);
        tracksButton.setOnClickListener(v -> showTracks());
        playerModel = getIntent().getParcelableExtra("player_model");
        whatFrom = getIntent().getStringExtra("whatfrom");
        connectionInfo = getIntent().getParcelableExtra("connectionInfoModel");
        Bundle bundle = getIntent().getBundleExtra("bundledata");
        // Fallback used only when the parcelable extra is absent: the connection as Gson JSON
        // under "connectionInfoModel1" inside the "bundledata" bundle.
        if (connectionInfo == null && bundle != null && bundle.getString("connectionInfoModel1") != null) {
            connectionInfo = new Gson().fromJson(bundle.getString("connectionInfoModel1"), ConnectionInfoModel.class);
        }
        // With no address only the error message shows. player stays null, so onStop saves
        // nothing.
        if (playerModel == null || playerModel.getMedia_url() == null || playerModel.getMedia_url().isEmpty()) {
            showError(getString(R.string.str_no_stream));
            return;
        }
        ((TextView) findViewById(R.id.txt_player_title)).setText(playerModel.getMedia_name());
        addHistory(this, connectionInfo, playerModel);
        // Without the "resume" extra, playback starts at 0.
        startPlayer(getIntent().getBooleanExtra("resume", false)
                ? MyApplication.getInstance().getPrefManager().getResumePosition(playerModel.getMedia_url()) : 0);
    }

    private void startPlayer(long position) {
        trackSelector = new DefaultTrackSelector(this);
        // The same selector is kept in a field so that the track dialog edits this player's
        // selection.
        player = new ExoPlayer.Builder(this).setTrackSelector(trackSelector).build();
        playerView.setPlayer(player);
        player.addListener(new Player.Listener() {
            @Override
            public void onPlayerError(@NonNull PlaybackException error) {
                showError(getString(R.string.str_player_error, error.getErrorCodeName()));
            }

            @Override
            public void onTracksChanged(@NonNull Tracks tracks) {
                // Re-evaluated on every track change; the button shows only while the selector has
                // options to offer.
                tracksButton.setVisibility(TrackSelectionDialog.hasTrackOptions(trackSelector) ? View.VISIBLE : View.GONE);
            }
        });
        player.setMediaItem(MediaItem.fromUri(playerModel.getMedia_url()));
        // Position 0, a fresh start or a finished item, skips the seek.
        if (position > 0) {
            player.seekTo(position);
        }
        player.prepare();
        player.play();
    }

    private void showError(String message) {
        errorText.setText(message);
        errorText.setVisibility(View.VISIBLE);
    }

    /** The audio and subtitle tracks of what plays, once they are known. */
    public void showTracks() {
        if (trackSelector != null && TrackSelectionDialog.hasTrackOptions(trackSelector)) {
            // The dismiss callback does nothing; selections apply through the selector itself.
            TrackSelectionDialog.newInstance(trackSelector, dialog -> {
            }).show(getSupportFragmentManager(), "tracks");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Menu opens the track dialog and is consumed; other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            showTracks();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /** Keeps where a movie or an episode was stopped (none once it is watched to the end). */
    private void savePosition() {
        // Catch-up positions are not kept, and nothing is saved once the player is gone.
        if (player == null || "catchup".equals(whatFrom)) {
            return;
        }
        long position = player.getCurrentPosition();
        long duration = player.getDuration();
        // Ended means the player reached STATE_ENDED, or stopped within END_MARGIN of a known
        // duration. An unknown duration is negative in media3, so then only STATE_ENDED counts.
        boolean ended = player.getPlaybackState() == Player.STATE_ENDED || duration > 0 && position > duration - END_MARGIN;
        MyApplication.getInstance().getPrefManager().setResumePosition(playerModel.getMedia_url(), ended ? 0 : position);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The position is saved before release, while the player can still report it.
        savePosition();
        if (player != null) {
            player.release();
            // Cleared so that savePosition and onRestart see the player as gone.
            player = null;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Rebuilds only after a release, and always from the saved position, whatever the original
        // "resume" extra said.
        if (player == null && playerModel != null) {
            startPlayer(MyApplication.getInstance().getPrefManager().getResumePosition(playerModel.getMedia_url()));
        }
    }
}
