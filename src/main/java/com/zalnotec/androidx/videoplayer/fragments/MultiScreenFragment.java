package com.zalnotec.androidx.videoplayer.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.media3.ui.PlayerView;

import com.megatvplussmartv.main.purple.R;
import com.zalnotec.androidx.videoplayer.activities.LiveTVActivity;
import com.zalnotec.androidx.videoplayer.activities.MultiScreenActivity;
import com.zalnotec.androidx.videoplayer.models.LiveChannelModel;
import com.zalnotec.androidx.videoplayer.models.LiveChannelWithEpgModel;

import org.greenrobot.eventbus.EventBus;

/**
 * One multi-screen cell. Without a channel it is an empty cell offering to add one; with one it
 * plays the channel's live stream, heard only while the cell has focus or fills the screen. When
 * it starts one it posts a VideoAddedEvent, which the screen answers by showing it big.
 */
public class MultiScreenFragment extends Fragment {

    /** Interactions on the cell, handed to the screen. */
    public interface ScreenCallback {
        void onPopupRequested(View anchorView, int viewId);

        void onScreenClick(int viewId);
    }

    /** Posted on EventBus when a cell has started playing a channel. */
    public static class VideoAddedEvent {
        public final int viewId;

        public VideoAddedEvent(int viewId) {
            this.viewId = viewId;
        }
    }

    private static final String ARG_VIEW_ID = "view_id";
    private static final String ARG_CHANNEL = "channel";
    private static final int[] RESIZE_MODES = {AspectRatioFrameLayout.RESIZE_MODE_FIT,
            AspectRatioFrameLayout.RESIZE_MODE_FILL, AspectRatioFrameLayout.RESIZE_MODE_ZOOM};

    public LiveChannelWithEpgModel channelModel;
    public ExoPlayer player;
    private ScreenCallback callback;
    private int viewId;
    private boolean fullScreen;
    private boolean focused;
    private int resizeMode;
    private PlayerView playerView;
    private TextView errorText;

    /** maxCol is not used: the grid (FlowLayout) sizes the cells. */
    public static MultiScreenFragment newInstance(int viewId, LiveChannelWithEpgModel channel, ScreenCallback callback, int maxCol) {
        MultiScreenFragment fragment = new MultiScreenFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_VIEW_ID, viewId);
        args.putParcelable(ARG_CHANNEL, channel);
        fragment.setArguments(args);
        fragment.callback = callback;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            viewId = getArguments().getInt(ARG_VIEW_ID);
            channelModel = getArguments().getParcelable(ARG_CHANNEL);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_multi_screen, container, false);
        playerView = view.findViewById(R.id.multi_player_view);
        errorText = view.findViewById(R.id.txt_multi_error);
        TextView channelName = view.findViewById(R.id.txt_multi_channel);
        view.setOnClickListener(v -> {
            if (callback != null) {
                callback.onScreenClick(viewId);
            }
        });
        view.setOnLongClickListener(v -> {
            if (callback != null) {
                callback.onPopupRequested(v, viewId);
            }
            return true;
        });
        if (channelModel == null || channelModel.getLiveTVModel() == null) {
            return view;
        }
        view.findViewById(R.id.ll_multi_add).setVisibility(View.GONE);
        channelName.setVisibility(View.VISIBLE);
        channelName.setText(channelModel.getLiveTVModel().getName());
        focused = viewId == MultiScreenActivity.focusedContainerId;
        player = playChannel(playerView, channelModel.getLiveTVModel(), errorText);
        if (player == null) {
            return view;
        }
        playerView.setVisibility(View.VISIBLE);
        updateVolume();
        // Once the cell holds the view, the screen is told the video was added.
        new Handler(Looper.getMainLooper()).post(() -> EventBus.getDefault().post(new VideoAddedEvent(viewId)));
        return view;
    }

    /**
     * Plays the channel's live stream on a new player shown in the view; what fails is written in
     * errorText. Null, with that said, when the channel has no address.
     */
    public static ExoPlayer playChannel(PlayerView view, LiveChannelModel channel, TextView errorText) {
        String url = LiveTVActivity.streamUrl(channel);
        if (url == null || url.isEmpty()) {
            showError(errorText, errorText.getContext().getString(R.string.str_no_stream));
            return null;
        }
        ExoPlayer player = new ExoPlayer.Builder(view.getContext()).build();
        view.setPlayer(player);
        player.addListener(new Player.Listener() {
            @Override
            public void onPlayerError(@NonNull PlaybackException error) {
                showError(errorText, errorText.getContext().getString(R.string.str_player_error, error.getErrorCodeName()));
            }
        });
        player.setMediaItem(MediaItem.fromUri(url));
        player.prepare();
        player.play();
        return player;
    }

    private static void showError(TextView errorText, String message) {
        errorText.setText(message);
        errorText.setVisibility(View.VISIBLE);
    }

    /** Only the cell with focus, or the one on the big screen, is heard. */
    private void updateVolume() {
        if (player != null) {
            player.setVolume(focused || fullScreen ? 1f : 0f);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (player != null) {
            player.play();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (player != null) {
            player.pause();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (player != null) {
            playerView.setPlayer(null);
            player.release();
            player = null;
        }
    }

    public void onFocused() {
        focused = true;
        updateVolume();
    }

    public void onUnfocused() {
        focused = false;
        updateVolume();
    }

    /** Fit, fill, zoom, and round again. */
    public void changeAspectRatio() {
        resizeMode = (resizeMode + 1) % RESIZE_MODES.length;
        playerView.setResizeMode(RESIZE_MODES[resizeMode]);
    }

    public LiveChannelWithEpgModel getChannelModel() {
        return channelModel;
    }

    /** The cell is on the big screen. */
    public boolean isFullScreen() {
        return fullScreen;
    }

    public void enterFullScreen() {
        fullScreen = true;
        updateVolume();
    }

    public void exitFullScreen() {
        fullScreen = false;
        updateVolume();
    }
}
