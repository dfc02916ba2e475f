/*
 * Shows a live TV screen where a channel grid loaded from the database drives one media3 player,
 * with what is on now and next for the playing channel. onCreate reads the intent extras into
 * fields and wires the grid's tap and long press to play and toggleFavourite. loadChannels then
 * fetches the list off the main thread and picks the first channel to play. play is the single
 * path for switching channels: it updates currentChannel, the labels and the history, then hands
 * the address to an external package or to a lazily built player. Keys and zap move through the
 * shared channels list; onStop releases the player and onRestart replays currentChannel, which
 * builds a new one.
 */
package com.zalnotec.androidx.videoplayer.activities;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.format.DateFormat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.leanback.widget.VerticalGridView;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.ui.PlayerView;

import com.egeniq.androidtvprogramguide.ProgramGuideSchedule;
import com.libsdk.networking.AsyncTask2;
import com.megatvplussmartv.main.purple.R;
import com.zalnotec.androidx.videoplayer.MyApplication;
import com.zalnotec.androidx.videoplayer.common.TrackSelectionDialog;
import com.zalnotec.androidx.videoplayer.database.AppDatabase;
import com.zalnotec.androidx.videoplayer.fragments.EpgFragment;
import com.zalnotec.androidx.videoplayer.models.BaseModel;
import com.zalnotec.androidx.videoplayer.models.ConnectionInfoModel;
import com.zalnotec.androidx.videoplayer.models.EPGModel;
import com.zalnotec.androidx.videoplayer.models.HistoryModel;
import com.zalnotec.androidx.videoplayer.models.LiveChannelModel;
import com.zalnotec.androidx.videoplayer.models.LiveChannelWithEpgModel;
import com.zalnotec.androidx.videoplayer.utils.UtilMethods;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import adapters.MediaListAdapter;
import base.BaseActivity;
import events.FavoriteEvent;

/**
 * Live TV: the channels of a group (extra currentlySelectedGroupName; with media_type
 * "radio_streams" the channels of the radio groups) beside the channel playing on media3's player,
 * with what is on now and next. media_type "live_fullscreen" starts full screen on the channel
 * given (currentPlayingChannel); OK shows the list, up and down change the channel. A long press
 * on a channel adds it to the favourites or takes it out. The external player chosen for live
 * channels, when installed, plays instead.
 */
@UnstableApi
public class LiveTVActivity extends BaseActivity {

    public static final String TAG = "LiveTVActivity";

    /**
     * The account uid scopes every database query, history row and favourite write; without this
     * extra no channels load.
     */
    public ConnectionInfoModel connectionInfo;
    public String mediaType;
    public String groupName;
    /**
     * Built on the first play that is not handed to an external package, then released and set
     * back to null in onStop, so null means no player exists right now.
     */
    public ExoPlayer player;
    /**
     * Created together with the player and kept after the player is released; the menu key offers
     * the track dialog only once it is non-null.
     */
    public DefaultTrackSelector trackSelector;
    /**
     * Holds the channel last passed to play, or the one from the intent until loading finishes;
     * onRestart replays it.
     */
    public LiveChannelWithEpgModel currentChannel;
    /**
     * The grid adapter's backing list; it is refilled in place so the adapter keeps the same
     * reference. Every element is a LiveChannelWithEpgModel, which the casts in this class rely
     * on.
     */
    public final List<BaseModel> channels = new ArrayList<>();

    private View channelPanel;
    private VerticalGridView channelGrid;
    private PlayerView playerView;
    private TextView channelName;
    private TextView nowText;
    private TextView nextText;
    private TextView errorText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_tv);
        UtilMethods.setupActivity(this);
        channelPanel = findViewById(R.id.ll_channel_list);
        channelGrid = findViewById(R.id.recycler_channels);
        playerView = findViewById(R.id.player_view);
        channelName = findViewById(R.id.txt_channel_name);
        nowText = findViewById(R.id.txt_channel_now);
        nextText = findViewById(R.id.txt_channel_next);
        errorText = findViewById(R.id.txt_player_error);
        connectionInfo = getIntent().getParcelableExtra("connectionInfoModel");
        mediaType = getIntent().getStringExtra("media_type");
        groupName = getIntent().getStringExtra("currentlySelectedGroupName");
        // The extra may arrive as either model; a plain LiveChannelModel is wrapped so later code
        // can always go through getLiveTVModel.
        Parcelable given = getIntent().getParcelableExtra("currentPlayingChannel");
        if (given instanceof LiveChannelWithEpgModel) {
            currentChannel = (LiveChannelWithEpgModel) given;
        } else if (given instanceof LiveChannelModel) {
            currentChannel = new LiveChannelWithEpgModel();
            currentChannel.setLiveTVModel((LiveChannelModel) given);
        }
        ((TextView) findViewById(R.id.txt_group_name)).setText("radio_streams".equals(mediaType) ? getString(R.string.str_radio) : groupName);
        // Both callbacks cast, because the list only ever holds channel-with-programmes models.
        channelGrid.setAdapter(new MediaListAdapter(this, channels, (model, position) -> play((LiveChannelWithEpgModel) model),
                (model, position) -> toggleFavourite((LiveChannelWithEpgModel) model, position)));
        // A click on the player area flips the channel list between shown and hidden.
        findViewById(R.id.fl_player).setOnClickListener(v -> showList(channelPanel.getVisibility() != View.VISIBLE));
        // Full-screen and guide modes start with the list hidden; any other mode shows it and
        // gives the grid focus.
        showList(!"live_fullscreen".equals(mediaType) && !"epg".equals(mediaType));
        if (connectionInfo != null) {
            loadChannels();
        }
    }

    /** The group's channels, each with its programmes; then the channel given, or the default one, or the first plays. */
    private void loadChannels() {
        new AsyncTask2<Void, List<LiveChannelWithEpgModel>>() {
            @Override
            protected List<LiveChannelWithEpgModel> doInBackground(Void... voids) {
                AppDatabase db = AppDatabase.getInstance(LiveTVActivity.this);
                if ("radio_streams".equals(mediaType)) {
                    // Radio mode ignores groupName and always queries the fixed group "radio".
                    return db.getChannelsWithEpgByGroupName(connectionInfo.getUid(), "radio");
                }
                // A null group yields an empty list, so something plays only if a channel came
                // with the intent.
                return groupName == null ? new ArrayList<>() : db.getChannelsWithEpgByGroupForPicker(connectionInfo.getUid(), groupName);
            }

            @Override
            protected void onPostExecute(List<LiveChannelWithEpgModel> result) {
                // Runs on the main thread after the query, so the list and the adapter change
                // together.
                channels.clear();
                channels.addAll(result);
                channelGrid.getAdapter().notifyDataSetChanged();
                findViewById(R.id.text_no_data_found).setVisibility(channels.isEmpty() ? View.VISIBLE : View.GONE);
                if ("epg".equals(mediaType)) {
                    showGuide(result);
                }
                // Start order: the given channel as found in the list by stream id; else the first
                // channel flagged default_play; else the given channel even when it is missing
                // from the list; else the first channel. Example: given stream 42 is not in the
                // list and items 3 and 5 are both flagged, so item 3 plays.
                LiveChannelWithEpgModel start = currentChannel != null ? find(currentChannel) : null;
                // The loop condition stops at the first flagged channel, so earlier flagged
                // channels win.
                for (int i = 0; start == null && i < channels.size(); i++) {
                    if (((LiveChannelWithEpgModel) channels.get(i)).getLiveTVModel().isDefault_play()) {
                        start = (LiveChannelWithEpgModel) channels.get(i);
                    }
                }
                if (start == null) {
                    start = currentChannel != null ? currentChannel : channels.isEmpty() ? null : (LiveChannelWithEpgModel) channels.get(0);
                }
                if (start != null) {
                    play(start);
                }
            }
        }.execute();
    }

    /** The channel of the list that is the given one (same stream), or null. */
    private LiveChannelWithEpgModel find(LiveChannelWithEpgModel channel) {
        for (BaseModel model : channels) {
            LiveChannelModel item = ((LiveChannelWithEpgModel) model).getLiveTVModel();
            // A list item with a null stream id never matches, even when the given channel's id is
            // also null.
            if (item.getStream_id() != null && item.getStream_id().equals(channel.getLiveTVModel().getStream_id())) {
                return (LiveChannelWithEpgModel) model;
            }
        }
        return null;
    }

    /** The address a channel plays from. */
    public static String streamUrl(LiveChannelModel channel) {
        // Order of preference is TS, then M3U8, then the direct source; empty links are skipped,
        // and the result can still be null or empty.
        if (channel.getLinkTS() != null && !channel.getLinkTS().isEmpty()) {
            return channel.getLinkTS();
        }
        if (channel.getLinkM3u8() != null && !channel.getLinkM3u8().isEmpty()) {
            return channel.getLinkM3u8();
        }
        return channel.getDirect_source();
    }

    public void play(LiveChannelWithEpgModel channel) {
        currentChannel = channel;
        LiveChannelModel model = channel.getLiveTVModel();
        // Number and name are joined by two spaces, e.g. 7 and "News" give "7  News".
        channelName.setText(model.getNum() + "  " + model.getName());
        showProgrammes(channel.getEpg_list());
        // The old error is hidden before the address check, so a previous failure's text does not
        // stay on screen.
        errorText.setVisibility(View.GONE);
        String url = streamUrl(model);
        if (url == null || url.isEmpty()) {
            showError(getString(R.string.str_no_stream));
            return;
        }
        // History is written before the external-player check, so a channel handed to another app
        // is still recorded.
        addHistory(model);
        String external = MyApplication.getInstance().getPrefManager().getLivePlayerPackage();
        // When the external package takes the address, the internal player is left as it was,
        // still holding any earlier item.
        if (UtilMethods.openWithPackage(this, external, url)) {
            return;
        }
        // The player and its error listener are built once per lifetime between stops; a playback
        // error shows the media3 error code name.
        if (player == null) {
            trackSelector = new DefaultTrackSelector(this);
            player = new ExoPlayer.Builder(this).setTrackSelector(trackSelector).build();
            playerView.setPlayer(player);
            player.addListener(new Player.Listener() {
                @Override
                public void onPlayerError(@NonNull PlaybackException error) {
                    showError(getString(R.string.str_player_error, error.getErrorCodeName()));
                }
            });
        }
        // Setting a new item replaces the previous one, and prepare must run before play for the
        // stream to load.
        player.setMediaItem(MediaItem.fromUri(url));
        player.prepare();
        player.play();
    }

    private void addHistory(LiveChannelModel channel) {
        // Nothing is recorded without an account or a stream id.
        if (connectionInfo == null || channel.getStream_id() == null) {
            return;
        }
        HistoryModel history = new HistoryModel();
        history.setStream_id(channel.getStream_id());
        history.setStream_type("live");
        // The time is stored as epoch milliseconds written as a string.
        history.setTimedate(String.valueOf(System.currentTimeMillis()));
        AppDatabase.getInstance(this).addHistory(connectionInfo.getUid(), history);
    }

    /** The programme guide of the group's channels (media_type "epg"), beside the player; a programme's channel plays. */
    private void showGuide(List<LiveChannelWithEpgModel> list) {
        findViewById(R.id.fl_epg_container).setVisibility(View.VISIBLE);
        // Replacing under the tag "epg" swaps out any earlier guide instead of stacking fragments;
        // commitAllowingStateLoss lets the commit go through from this async callback even after
        // the activity state is saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_epg_container, new EpgFragment(list, new EpgFragment.Listener() {
            @Override
            public void onScheduleLoaded(@NonNull ProgramGuideSchedule<EpgFragment.SimpleProgram> schedule) {
                EpgFragment.SimpleProgram program = schedule.getSelectedProgram();
                // The position is bounds-checked against the list the guide was built from before
                // it is used as an index.
                if (program != null && program.getChannelPos() < list.size()) {
                    play(list.get(program.getChannelPos()));
                }
            }

            @Override
            public void onScheduleUpdated(ProgramGuideSchedule<EpgFragment.SimpleProgram> schedule) {
            }
        }), "epg").commitAllowingStateLoss();
    }

    /** What is on now and next. */
    private void showProgrammes(List<EPGModel> programmes) {
        // Next is the programme with the earliest start at or after the current one's end.
        // Example: now ends 20:00; entries start at 19:30, 20:00 and 21:00; 19:30 is skipped and
        // 20:00 wins. With nothing on now, both lines stay empty.
        EPGModel now = MediaListAdapter.nowPlaying(programmes);
        EPGModel next = null;
        if (now != null) {
            for (EPGModel programme : programmes) {
                if (programme.getStart_time() >= now.getEnd_time() && (next == null || programme.getStart_time() < next.getStart_time())) {
                    next = programme;
                }
            }
        }
        nowText.setText(now == null ? "" : getString(R.string.str_now, time(now.getStart_time()), now.getProgramme_title()));
        nextText.setText(next == null ? "" : getString(R.string.str_next, time(next.getStart_time()), next.getProgramme_title()));
    }

    private String time(long millis) {
        // Times follow the device's 12- or 24-hour setting.
        return DateFormat.getTimeFormat(this).format(millis);
    }

    private void showError(String message) {
        errorText.setText(message);
        errorText.setVisibility(View.VISIBLE);
    }

    private void showList(boolean show) {
        channelPanel.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            // Focus goes to the grid so the remote's keys move through the channels.
            channelGrid.requestFocus();
        }
    }

    private void toggleFavourite(LiveChannelWithEpgModel channel, int position) {
        LiveChannelModel model = channel.getLiveTVModel();
        // The in-memory flag flips first, then the new value is written under the account uid.
        // Only that row is redrawn, and a FavoriteEvent with "live" and the new state goes out on
        // the default EventBus.
        model.setFavourite(!model.isFavourite());
        AppDatabase.getInstance(this).setLiveFavorite(connectionInfo.getUid(), model.getStream_id(), model.isFavourite());
        channelGrid.getAdapter().notifyItemChanged(position);
        EventBus.getDefault().post(new FavoriteEvent("live", model.isFavourite()));
    }

    /** Moves to the channel before (-1) or after (1) the one playing, round the list. */
    public void zap(int step) {
        if (channels.isEmpty()) {
            return;
        }
        // If the playing channel is not in the list, find returns null and indexOf gives -1, so
        // step 1 lands on index 0. The double modulo keeps negatives in range: size 5, index 0,
        // step -1 gives (-1 % 5 + 5) % 5 = 4.
        int index = currentChannel == null ? -1 : channels.indexOf(find(currentChannel));
        index = ((index + step) % channels.size() + channels.size()) % channels.size();
        play((LiveChannelWithEpgModel) channels.get(index));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Counts as full screen only when the list is hidden and the screen is not in guide mode.
        boolean fullScreen = channelPanel.getVisibility() != View.VISIBLE && !"epg".equals(mediaType);
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                if (fullScreen) {
                    showList(true);
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_CHANNEL_UP:
                // D-pad up zaps only in full screen, leaving it free for grid navigation
                // otherwise; channel-up always zaps. Up moves to the previous channel.
                if (fullScreen || keyCode == KeyEvent.KEYCODE_CHANNEL_UP) {
                    zap(-1);
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
            case KeyEvent.KEYCODE_CHANNEL_DOWN:
                if (fullScreen || keyCode == KeyEvent.KEYCODE_CHANNEL_DOWN) {
                    zap(1);
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_MENU:
                // The menu key opens the track dialog only after a player was built and it reports
                // selectable tracks; otherwise the key falls through.
                if (trackSelector != null && TrackSelectionDialog.hasTrackOptions(trackSelector)) {
                    TrackSelectionDialog.newInstance(trackSelector, dialog -> {
                    }).show(getSupportFragmentManager(), "tracks");
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // In live_fullscreen mode, back first hides a shown list; in every other case it takes the
        // default action.
        if (channelPanel.getVisibility() == View.VISIBLE && "live_fullscreen".equals(mediaType)) {
            showList(false);
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releasing on stop frees the decoder, and the null lets the next play build a fresh
        // player.
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Replaying rebuilds the player and also writes another history entry.
        if (currentChannel != null) {
            play(currentChannel);
        }
    }
}
