/*
 * Base of the dashboard layouts: a grid of section tiles that start the app's screens for one
 * connection. onCreate takes the ConnectionInfoModel from a parcelable argument or, failing that,
 * from the host activity's intent. onCreateView inflates getLayoutId(), which subclasses override.
 * onViewCreated then binds whichever Section tiles that layout contains to openSection.
 * openSection either hands a media type to UtilMethods.resetParentConnection or starts an activity
 * through the two start helpers. Those helpers attach the connection, and a media_type when there
 * is one, to every intent.
 */
package com.zalnotec.androidx.videoplayer.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.megatvplussmartv.main.purple.R;
import com.zalnotec.androidx.videoplayer.MyApplication;
import com.zalnotec.androidx.videoplayer.activities.CategoryListActivity;
import com.zalnotec.androidx.videoplayer.activities.RemainderListActivity;
import com.zalnotec.androidx.videoplayer.activities.SettingsFragmentActivity;
import com.zalnotec.androidx.videoplayer.activities.MultiScreenActivity;
import com.zalnotec.androidx.videoplayer.activities.UniversalSearchHistoryLiveActivity;
import com.zalnotec.androidx.videoplayer.models.ConnectionInfoModel;
import com.zalnotec.androidx.videoplayer.utils.UtilMethods;

import common.PlayerPrefKeys;

/**
 * The plain home of the app's sections that the dashboard layouts share: one tile per section
 * (live TV, movies, series, catch-up, guide, multi-screen, search, favourites, history, reminders,
 * recordings, settings), each opening its screen for the dashboard's connection.
 */
public class DashboardHomeFragment extends Fragment {

    /**
     * withArgs stores a String under ARG_PARAM1. onCreate only accepts a ConnectionInfoModel
     * there, so for String-built fragments the connection comes from the activity intent.
     */
    public static final String ARG_PARAM1 = "param1";
    public static final String ARG_PARAM2 = "param2";

    /** The sections of the home, with their title, preview art and tile. */
    public enum Section {
        /**
         * Declaration order counts: the first tile found in this order gets the initial focus, and
         * list layouts show sections in this order. REMINDERS reuses the EPG preview, and LIVE_247
         * reuses the live TV preview.
         */
        LIVE(R.string.dashboard_live_tv, R.drawable.l19_preview_live_tv, R.id.tile_live),
        LIVE_247(R.string.dashboard_247, R.drawable.l19_preview_live_tv, R.id.tile_247),
        MOVIES(R.string.dashboard_movies, R.drawable.l19_preview_vod, R.id.tile_movies),
        SERIES(R.string.dashboard_series, R.drawable.l19_preview_series, R.id.tile_series),
        CATCH_UP(R.string.dashboard_catch_up, R.drawable.l19_preview_catchup, R.id.tile_catch_up),
        EPG(R.string.dashboard_epg, R.drawable.l19_preview_epg, R.id.tile_epg),
        MULTISCREEN(R.string.dashboard_multiscreen, R.drawable.l19_preview_multiscreen, R.id.tile_multiscreen),
        SEARCH(R.string.dashboard_search, R.drawable.l19_preview_search, R.id.tile_search),
        FAVOURITES(R.string.dashboard_favourites, R.drawable.l19_preview_fav, R.id.tile_favourites),
        HISTORY(R.string.dashboard_history, R.drawable.l19_preview_recent, R.id.tile_history),
        REMINDERS(R.string.dashboard_reminders, R.drawable.l19_preview_epg, R.id.tile_reminders),
        RECORDINGS(R.string.dashboard_recordings, R.drawable.l19_preview_recording, R.id.tile_recordings),
        SETTINGS(R.string.dashboard_settings, R.drawable.l19_preview_settings, R.id.tile_settings);

        /**
         * Resource ids: a string title, a drawable preview, and the view id of the tile in a
         * layout.
         */
        public final int title;
        public final int preview;
        public final int tileId;

        Section(int title, int preview, int tileId) {
            this.title = title;
            this.preview = preview;
            this.tileId = tileId;
        }
    }

    /**
     * Stays null when neither the arguments nor the intent carry a connection; the null is then
     * what goes into the extras of started screens.
     */
    protected ConnectionInfoModel connectionInfoModel;

    /**
     * Generic, so each subclass's newInstance gets its own type back without a cast.
     */
    protected static <T extends DashboardHomeFragment> T withArgs(T fragment, String param1, String param2) {
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Layout hook for subclasses. The layout may leave out any tile, because missing ids are
     * skipped when tiles are bound.
     */
    protected int getLayoutId() {
        return R.layout.fragment_dashboard_home;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instanceof test is false both for a missing entry and for the String that withArgs
        // stores.
        if (getArguments() != null && getArguments().getParcelable(ARG_PARAM1) instanceof ConnectionInfoModel) {
            connectionInfoModel = getArguments().getParcelable(ARG_PARAM1);
        } else if (getActivity() != null) {
            // Falls back to the extra the hosting activity was started with, under the same key
            // that start puts on outgoing intents.
            connectionInfoModel = getActivity().getIntent().getParcelableExtra("connectionInfoModel");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView subtitle = view.findViewById(R.id.home_subtitle);
        // A layout without a subtitle view, or a missing connection, leaves the subtitle
        // untouched.
        if (subtitle != null && connectionInfoModel != null) {
            subtitle.setText(connectionInfoModel.getFriendly_name());
        }
        // Tracks the first tile found in Section order, so a D-pad or remote has a focused tile as
        // soon as the view appears.
        View first = null;
        for (Section section : Section.values()) {
            View tile = view.findViewById(section.tileId);
            if (tile != null) {
                // Each lambda captures its own loop's section, so every tile opens the section it
                // stands for.
                tile.setOnClickListener(v -> openSection(section));
                if (first == null) {
                    first = tile;
                }
            }
        }
        if (first != null) {
            first.requestFocus();
        }
    }

    /** Keys go to the focused tile as usual; nothing is taken here. */
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        // Returning false tells the caller that no key was consumed here.
        return false;
    }

    /** Starts the screen of a section. */
    public void openSection(Section section) {
        // requireContext throws if the fragment is no longer attached, so this must only run while
        // it is added.
        Context context = requireContext();
        switch (section) {
            case LIVE:
                // The four stream sections are not started here; each is handed to
                // UtilMethods.resetParentConnection with its type: live, 24_7, movie or series.
                UtilMethods.resetParentConnection(context, connectionInfoModel, "live");
                break;
            case LIVE_247:
                UtilMethods.resetParentConnection(context, connectionInfoModel, "24_7");
                break;
            case MOVIES:
                UtilMethods.resetParentConnection(context, connectionInfoModel, "movie");
                break;
            case SERIES:
                UtilMethods.resetParentConnection(context, connectionInfoModel, "series");
                break;
            case CATCH_UP:
                // Catch-up is gated on UtilMethods.isAllowed for the app's remote config; when
                // that check fails, a toast is shown instead.
                if (UtilMethods.isAllowed(MyApplication.getRemoteConfig())) {
                    start(CategoryListActivity.class, "catch_up");
                } else {
                    Toast.makeText(context, R.string.no_permission, Toast.LENGTH_LONG).show();
                }
                break;
            case EPG:
                start(CategoryListActivity.class, "epg");
                break;
            case MULTISCREEN:
                start(MultiScreenActivity.class, null);
                break;
            case SEARCH:
                start(UniversalSearchHistoryLiveActivity.class, "universal_search");
                break;
            case FAVOURITES:
                start(UniversalSearchHistoryLiveActivity.class, "universal_favourite");
                break;
            case HISTORY:
                start(UniversalSearchHistoryLiveActivity.class, "universal_history");
                break;
            case REMINDERS:
                // Reminders open with media_type catch_up rather than a type of their own.
                start(RemainderListActivity.class, "catch_up");
                break;
            case RECORDINGS:
                // As the L19 home's tile: the recording plugin's settings screen.
                start(new Intent(context, SettingsFragmentActivity.class).putExtra("req_name", PlayerPrefKeys.RECORDING_REQ_NAME)
                        .putExtra("req_tag", SettingsFragmentActivity.REQ_RECORDING_PLUGIN).putExtra("reqfor", "Recording Plugin"), null);
                break;
            case SETTINGS:
                start(SettingsFragmentActivity.class, null);
                break;
        }
    }

    /**
     * Wraps the activity class in an explicit intent, then follows the common path.
     */
    private void start(Class<?> activity, String mediaType) {
        start(new Intent(requireContext(), activity), mediaType);
    }

    private void start(Intent intent, String mediaType) {
        // The connection goes on every intent, while media_type is added only when given.
        // Multi-screen, settings and the recording settings pass null.
        intent.putExtra("connectionInfoModel", connectionInfoModel);
        if (mediaType != null) {
            intent.putExtra("media_type", mediaType);
        }
        startActivity(intent);
    }
}
