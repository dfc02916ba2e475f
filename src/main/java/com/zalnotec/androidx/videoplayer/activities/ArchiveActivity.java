/*
 * Lists every category of one kind for a connection and flips each category's archive flag when it
 * is picked. `onCreate` gives an `ApkDownloader` adapter the shared `categories` list, with
 * `toggle` as the pick callback. `load` reads the categories on a background task and refills that
 * list on the main thread. `toggle` writes the flipped flag in the background and then calls
 * `load` again, so the list always shows what the database holds. Nothing loads unless both the
 * connection and the kind extras are present.
 */
package com.zalnotec.androidx.videoplayer.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.libsdk.networking.AsyncTask2;
import com.megatvplussmartv.main.purple.R;
import com.zalnotec.androidx.videoplayer.database.AppDatabase;
import com.zalnotec.androidx.videoplayer.models.BaseModel;
import com.zalnotec.androidx.videoplayer.models.ConnectionInfoModel;
import com.zalnotec.androidx.videoplayer.models.LiveChannelModel;
import com.zalnotec.androidx.videoplayer.models.LiveChannelModel247;
import com.zalnotec.androidx.videoplayer.models.SeriesModel;
import com.zalnotec.androidx.videoplayer.models.VodModel;
import com.zalnotec.androidx.videoplayer.views.LiveVerticalGridView;
import com.zalnotec.androidx.videoplayer.views.PageHeaderView;

import java.util.ArrayList;
import java.util.List;

import adapters.ApkDownloader;
import base.BaseActivity;

/**
 * The categories of one kind (extra req_tag: live or epg, 24_7, movie, series), the hidden
 * (archived) ones marked. Picking a category hides it, or brings a hidden one back. The category
 * list opens this once at start-up when the configuration asks for it.
 */
public class ArchiveActivity extends BaseActivity {

    private ConnectionInfoModel connectionInfo;
    private String kind;
    private LiveVerticalGridView recycler;
    private TextView noData;
    /**
     * The adapter's list: `load` clears and refills this same instance rather than replacing it,
     * then notifies the adapter.
     */
    private final List<BaseModel> categories = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_archive);
        connectionInfo = getIntent().getParcelableExtra("connectionInfoModel");
        kind = getIntent().getStringExtra("req_tag");
        PageHeaderView header = findViewById(R.id.header_view);
        header.titleText.setText(R.string.str_archive_title);
        header.subtitleText.setText(R.string.str_archive_hint);
        header.searchButton.setVisibility(View.GONE);
        header.filterButton.setVisibility(View.GONE);
        recycler = findViewById(R.id.recycler_archive);
        noData = findViewById(R.id.text_no_data_found);
        // Each picked category goes to `toggle`; the three-argument callback is left empty and
        // does nothing here.
        recycler.setAdapter(new ApkDownloader(this, categories, this::toggle, (list, position, holder) -> {
        }, null, recycler));
        // Without a connection or a kind, `load` never runs, so the list stays empty and the
        // no-data text keeps its layout visibility.
        if (connectionInfo != null && kind != null) {
            load();
        }
    }

    /** Every category of the kind, hidden or not, as loaded. */
    private void load() {
        new AsyncTask2<Void, List<? extends BaseModel>>() {
            @Override
            protected List<? extends BaseModel> doInBackground(Void... voids) {
                AppDatabase db = AppDatabase.getInstance(ArchiveActivity.this);
                long uid = connectionInfo.getUid();
                // Any kind other than movie, series or 24_7, including live and epg, falls through
                // to the live channel categories.
                switch (kind) {
                    case "movie":
                        return db.loadMoviesAll(uid, false);
                    case "series":
                        return db.loadSeriesAll(uid, false);
                    case "24_7":
                        return db.load247All(uid, false, "24_7");
                    default:
                        return db.loadChannelsAll(uid, false, "live");
                }
            }

            @Override
            protected void onPostExecute(List<? extends BaseModel> result) {
                categories.clear();
                // A null result leaves the list empty, which then shows the no-data text.
                if (result != null) {
                    categories.addAll(result);
                }
                recycler.getAdapter().notifyDataSetChanged();
                noData.setVisibility(categories.isEmpty() ? View.VISIBLE : View.GONE);
            }
        }.execute();
    }

    /** Hides a shown category, or brings a hidden one back. */
    private void toggle(BaseModel model) {
        new AsyncTask2<Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                AppDatabase db = AppDatabase.getInstance(ArchiveActivity.this);
                long uid = connectionInfo.getUid();
                // A model of none of the four checked types writes nothing, but `onPostExecute`
                // still reloads the list.
                if (model instanceof LiveChannelModel) {
                    LiveChannelModel category = (LiveChannelModel) model;
                    // The new flag is the opposite of the one read at load time; for example, a
                    // category loaded with archive true is written as false.
                    db.setLiveArchive(uid, category.getCategory_id(), !category.isArchive());
                } else if (model instanceof LiveChannelModel247) {
                    LiveChannelModel247 category = (LiveChannelModel247) model;
                    db.setLive247Archive(uid, category.getCategory_id(), !category.isArchive());
                } else if (model instanceof VodModel) {
                    VodModel category = (VodModel) model;
                    db.setMovieArchive(uid, category.getCategory_id(), !category.isArchive());
                } else if (model instanceof SeriesModel) {
                    SeriesModel category = (SeriesModel) model;
                    db.setSeriesArchive(uid, category.getCategory_id(), !category.isArchive());
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                // Reloading after the write refreshes the archive flags shown, since the models in
                // the list still hold their old values.
                load();
            }
        }.execute();
    }
}
