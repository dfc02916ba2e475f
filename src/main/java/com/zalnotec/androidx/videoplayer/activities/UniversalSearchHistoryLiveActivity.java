/*
 * Shows the search, history or favourites results of a connection in one grid backed by the items
 * list. The media_type extra picks the header layout in onCreate and the database query in load.
 * load runs on every resume and, in search mode, on every submitted search; it queries off the
 * main thread and swaps the list contents on return. Choosing an item calls open, which starts
 * live playback for a channel and the details screen for anything else.
 */
package com.zalnotec.androidx.videoplayer.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.leanback.widget.VerticalGridView;

import com.libsdk.networking.AsyncTask2;
import com.megatvplussmartv.main.purple.R;
import com.zalnotec.androidx.videoplayer.database.AppDatabase;
import com.zalnotec.androidx.videoplayer.models.BaseModel;
import com.zalnotec.androidx.videoplayer.models.ConnectionInfoModel;
import com.zalnotec.androidx.videoplayer.models.LiveChannelModel;
import com.zalnotec.androidx.videoplayer.models.LiveChannelWithEpgModel;
import com.zalnotec.androidx.videoplayer.views.PageHeaderView;

import java.util.ArrayList;
import java.util.List;

import adapters.MediaListAdapter;
import base.BaseActivity;

/**
 * One screen for three lists of a connection's channels, movies and series (extra media_type):
 * "universal_search" (the name holds the text typed; all of them for no text), "universal_history"
 * (what was played, the last first) and "universal_favourite". A channel plays; a movie or a series
 * opens its details.
 */
public class UniversalSearchHistoryLiveActivity extends BaseActivity {

    public ConnectionInfoModel connectionInfo;
    public String mediaType;
    /**
     * The adapter holds this same list, so it is refilled in place and the adapter notified rather
     * than replaced.
     */
    private final List<BaseModel> items = new ArrayList<>();
    private PageHeaderView header;
    private VerticalGridView grid;
    private TextView noData;
    /**
     * Empty until a search is submitted, so search mode's first load queries with "". History and
     * favourites ignore it.
     */
    private String query = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_universal_search_history_live);
        connectionInfo = getIntent().getParcelableExtra("connectionInfoModel");
        mediaType = getIntent().getStringExtra("media_type");
        header = findViewById(R.id.header_view);
        grid = findViewById(R.id.recycler_list);
        noData = findViewById(R.id.text_no_data_found);
        // The adapter's click passes the model and its position; only the model is used.
        grid.setAdapter(new MediaListAdapter(this, items, (model, position) -> open(model), null));
        header.filterButton.setVisibility(View.GONE);
        if ("universal_search".equals(mediaType)) {
            header.titleText.setText(R.string.str_universal_search);
            header.searchButton.setVisibility(View.GONE);
            header.titleView.setVisibility(View.GONE);
            header.searchBar.setVisibility(View.VISIBLE);
            header.searchField.setHint(R.string.str_search_hint_all);
            // Each submitted text becomes the current query and triggers a fresh load.
            header.searchField.setSearchListener(text -> {
                query = text.toString();
                load();
            });
            header.searchField.requestFocus();
        } else {
            header.searchButton.setVisibility(View.GONE);
            // Any media_type other than the search and history types, including none, gets the
            // favourites title.
            header.titleText.setText("universal_history".equals(mediaType) ? R.string.str_universal_history : R.string.str_universal_favourite);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume shows history and favourites as they are after returning from
        // playback or the details screen.
        load();
    }

    private void load() {
        // Without a connection there is no uid to query, so the list and the no-data view stay as
        // they are.
        if (connectionInfo == null) {
            return;
        }
        // A snapshot of the query, used for the query and compared again on return.
        String text = query;
        new AsyncTask2<Void, List<BaseModel>>() {
            @Override
            protected List<BaseModel> doInBackground(Void... voids) {
                AppDatabase db = AppDatabase.getInstance(UniversalSearchHistoryLiveActivity.this);
                long uid = connectionInfo.getUid();
                if ("universal_history".equals(mediaType)) {
                    return db.getHistoryItems(uid);
                } else if ("universal_favourite".equals(mediaType)) {
                    return db.getFavourites(uid);
                }
                return db.search(uid, text);
            }

            @Override
            protected void onPostExecute(List<BaseModel> result) {
                // A newer search was submitted while this one ran, so the stale result is dropped.
                // For example, if "ne" returns after the query became "new", its rows are ignored
                // and the "new" load fills the grid.
                if (!text.equals(query)) {
                    return;
                }
                items.clear();
                items.addAll(result);
                // The whole data set is marked changed, since the list contents were replaced.
                grid.getAdapter().notifyDataSetChanged();
                noData.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
            }
        }.execute();
    }

    /** A channel plays full screen in its group; a movie or a series opens its details. */
    private void open(BaseModel model) {
        if (model instanceof LiveChannelModel) {
            LiveChannelModel channel = (LiveChannelModel) model;
            // The channel is wrapped as a LiveChannelWithEpgModel holding only its live model,
            // which is what is sent as currentPlayingChannel.
            LiveChannelWithEpgModel playing = new LiveChannelWithEpgModel();
            playing.setLiveTVModel(channel);
            startActivity(new Intent(this, LiveTVActivity.class)
                    .putExtra("media_type", "live_fullscreen")
                    .putExtra("connectionInfoModel", connectionInfo)
                    .putExtra("currentPlayingChannel", playing)
                    .putExtra("currentlySelectedGroupName", channel.getCategory_name()));
        } else {
            // Everything that is not a channel, movies and series alike, goes to the details
            // screen with adapter position 0.
            startActivity(new Intent(this, MovieSeriesDetailActivity.class)
                    .putExtra("connectionInfoModel", connectionInfo)
                    .putExtra("media_model", model)
                    .putExtra("adapterpos", 0));
        }
    }
}
