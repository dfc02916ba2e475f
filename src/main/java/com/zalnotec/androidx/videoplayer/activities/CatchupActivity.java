/*
 * Opens one of two catch-up screens, chosen in `onCreate` by whether `MyApplication` holds a
 * channel. Without one, it shows the channel-list fragment for the group; with one, `loadShows`
 * runs `pastShows` on a background task and hands the result to `CatchupViewpagerFragment`.
 * `pastShows` asks the panel API, whose address comes from
 * `FetchDataActivity.buildConnectionConfig`, for the channel's guide table. It keeps only entries
 * marked as archived and decodes their title and description text. `onKeyDown` offers each key to
 * the current fragment before the default handling.
 */
package com.zalnotec.androidx.videoplayer.activities;

import android.os.Bundle;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.libsdk.networking.AsyncTask2;
import com.megatvplussmartv.main.purple.R;
import com.zalnotec.androidx.videoplayer.MyApplication;
import com.zalnotec.androidx.videoplayer.fragments.CatchupChannelFragment;
import com.zalnotec.androidx.videoplayer.fragments.CatchupViewpagerFragment;
import com.zalnotec.androidx.videoplayer.models.CatchupShowModel;
import com.zalnotec.androidx.videoplayer.models.ConnectionInfoModel;
import com.zalnotec.androidx.videoplayer.models.LiveChannelWithEpgModel;
import com.zalnotec.androidx.videoplayer.utils.UtilMethods;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import base.BaseActivity;

/**
 * Catch-up. With no channel handed over (MyApplication's liveChannelWithEpgModel) it lists the
 * channels of the group (extra currentlySelectedGroupName) that keep past shows; with one, it asks
 * the panel for that channel's past shows and lists them a day a page.
 */
public class CatchupActivity extends BaseActivity {

    public ConnectionInfoModel connectionInfoModel;
    public String mediaType;
    public String groupName;
    public LiveChannelWithEpgModel channel;
    /** The header's detail line: the group, or the channel whose shows are listed. */
    public CharSequence headerDetail;
    /** The day tabs above the shows (CatchupViewpagerFragment sets them); up from the first show goes there. */
    public View catchupList;
    /**
     * The fragment that `show` last committed; `onKeyDown` uses it to route keys.
     */
    public Fragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_catchup);
        UtilMethods.setupActivity(this);
        connectionInfoModel = getIntent().getParcelableExtra("connectionInfoModel");
        mediaType = getIntent().getStringExtra("media_type");
        groupName = getIntent().getStringExtra("currentlySelectedGroupName");
        channel = MyApplication.getInstance().getLiveChannelWithEpgModel();
        // Without a connection, no fragment is shown and the screen stays empty.
        if (connectionInfoModel == null) {
            return;
        }
        if (channel == null) {
            headerDetail = groupName;
            show(CatchupChannelFragment.newInstance(connectionInfoModel, groupName, null));
        } else {
            // The handed-over channel must carry a live model; its name and stream id are both
            // read from it.
            headerDetail = channel.getLiveTVModel().getName();
            loadShows();
        }
    }

    private void show(Fragment next) {
        fragment = next;
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, next, next.getClass().getName()).commit();
    }

    private void loadShows() {
        new AsyncTask2<Void, ArrayList<CatchupShowModel>>() {
            @Override
            protected ArrayList<CatchupShowModel> doInBackground(Void... voids) {
                return pastShows(connectionInfoModel, channel.getLiveTVModel().getStream_id());
            }

            @Override
            protected void onPostExecute(ArrayList<CatchupShowModel> shows) {
                // The commit is skipped once the activity is finishing or its state is saved,
                // since a fragment commit after state save throws; the loaded shows are then
                // dropped.
                if (!isFinishing() && !getSupportFragmentManager().isStateSaved()) {
                    show(CatchupViewpagerFragment.newInstance(shows));
                }
            }
        }.execute();
    }

    /**
     * The shows of a channel that can be watched again, in the panel's order, from the panel's guide
     * table (a playlist has none); empty when the panel cannot be reached.
     */
    public static ArrayList<CatchupShowModel> pastShows(ConnectionInfoModel connection, String streamId) {
        ArrayList<CatchupShowModel> shows = new ArrayList<>();
        // A playlist connection's config has no "api" key, so a playlist always gets an empty list
        // here.
        String api = FetchDataActivity.buildConnectionConfig(connection).get("api");
        if (api == null || streamId == null) {
            return shows;
        }
        try {
            // The API address already ends in the account query, so the action and stream id are
            // appended with "&"; for stream 123 the address ends
            // "&action=get_simple_data_table&stream_id=123". The stream id is not URL-encoded.
            HttpURLConnection http = (HttpURLConnection) new URL(api + "&action=get_simple_data_table&stream_id=" + streamId).openConnection();
            http.setConnectTimeout(15000);
            http.setReadTimeout(30000);
            String body;
            // `getInputStream` throws for an HTTP error status; the catch below then returns an
            // empty list.
            try (InputStream in = http.getInputStream()) {
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            } finally {
                http.disconnect();
            }
            // A body that is not a JSON object, or that has no epg_listings array, throws here. A
            // failure part way through the loop keeps the shows added before it.
            for (JsonElement element : JsonParser.parseString(body).getAsJsonObject().getAsJsonArray("epg_listings")) {
                JsonObject entry = element.getAsJsonObject();
                // Entries without has_archive, or with any value other than 1, cannot be played
                // again and are skipped.
                if (!entry.has("has_archive") || entry.get("has_archive").getAsInt() != 1) {
                    continue;
                }
                CatchupShowModel show = new CatchupShowModel();
                show.setId(text(entry, "id"));
                show.setEpg_id(text(entry, "epg_id"));
                // The stream id comes from the argument, not from the entry, so every show carries
                // the id that was asked for.
                show.setStream_id(streamId);
                show.setProgramTitle(decode(text(entry, "title")));
                show.setDescription(decode(text(entry, "description")));
                show.setStart(text(entry, "start"));
                show.setEnd(text(entry, "end"));
                show.setStart_timestamp(text(entry, "start_timestamp"));
                show.setStop_timestamp(text(entry, "stop_timestamp"));
                show.setHas_archive(1);
                shows.add(show);
            }
        } catch (Exception e) {
            // Failures are only logged; the caller receives whatever was collected, possibly
            // nothing.
            UtilMethods.log("CatchupActivity", "past shows: " + e);
        }
        return shows;
    }

    private static String text(JsonObject entry, String key) {
        // Missing keys and JSON nulls give null; a numeric value comes back as its text, so 42
        // gives "42".
        return entry.has(key) && !entry.get(key).isJsonNull() ? entry.get(key).getAsString() : null;
    }

    /** The panel sends titles and descriptions in Base64. */
    private static String decode(String value) {
        if (value == null) {
            return null;
        }
        try {
            return new String(Base64.decode(value, Base64.DEFAULT), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            // Text that is not valid Base64 is returned as it came rather than dropped.
            return value;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A fragment handler that returns true consumes the key; otherwise the key falls to the
        // default activity handling.
        if (fragment instanceof CatchupChannelFragment && ((CatchupChannelFragment) fragment).handleKeyEvent(keyCode, event)) {
            return true;
        }
        if (fragment instanceof CatchupViewpagerFragment && ((CatchupViewpagerFragment) fragment).handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
