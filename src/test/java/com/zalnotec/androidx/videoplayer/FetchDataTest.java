/*
 * Runs FetchDataActivity against the StubServerRule server and checks what it writes to the app
 * database and which screen it opens. Connections are saved first so they get a uid, then fetched
 * as a first load or as a refresh of one media type. Results are checked through the database's
 * load methods, by counting stream rows, or, for failures, by the status text shown with the back
 * button. The last test calls the category-moving queries directly, with no fetch.
 */
package com.zalnotec.androidx.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.megatvplussmartv.main.purple.R;
import com.zalnotec.androidx.videoplayer.activities.FetchDataActivity;
import com.zalnotec.androidx.videoplayer.activities.PlaylistLoginActivity;
import com.zalnotec.androidx.videoplayer.database.AppDatabase;
import com.zalnotec.androidx.videoplayer.models.BaseModel;
import com.zalnotec.androidx.videoplayer.models.ConnectionInfoModel;
import com.zalnotec.androidx.videoplayer.models.LiveChannelModel;
import com.zalnotec.androidx.videoplayer.models.LiveChannelWithEpgModel;
import com.zalnotec.androidx.videoplayer.models.VodModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FetchDataTest {

    /**
     * The dashboard is compared by class name.
     */
    private static final String DASHBOARD = "com.zalnotec.androidx.videoplayer.activities.DashBoardActivity";

    @Rule
    public StubServerRule stub = new StubServerRule();

    private AppDatabase db() {
        return AppDatabase.getInstance(MyApplication.getInstance());
    }

    /**
     * The inserted model is returned because the tests read its uid afterwards, so
     * insertConnection must set the uid on this same object.
     */
    private ConnectionInfoModel save(String type, String url, String user, String password) {
        ConnectionInfoModel model = new ConnectionInfoModel();
        model.setFriendly_name("Test");
        model.setType(type);
        model.setDomain_url(url);
        model.setUsername(user);
        model.setPassword(password);
        model.setEpg_offset("0");
        db().insertConnection(model);
        return model;
    }

    /**
     * With no media type this is a first load. Otherwise the extras mark a refresh from the main
     * screen of that media type, replacing everything when refreshAll is true.
     */
    private FetchDataActivity fetch(ConnectionInfoModel model, String mediaType, boolean refreshAll) {
        Intent intent = new Intent(MyApplication.getInstance(), FetchDataActivity.class).putExtra("connectionInfoModel", model);
        if (mediaType != null) {
            intent.putExtra("fromMain", true).putExtra("media_type", mediaType).putExtra("isrefresh", true).putExtra("isrefreshall", refreshAll);
        }
        return Robolectric.buildActivity(FetchDataActivity.class, intent).setup().get();
    }

    private static List<String> names(List<? extends BaseModel> rows) {
        List<String> names = new ArrayList<>();
        for (BaseModel row : rows) {
            // The greedy pattern keeps the text after the last category_name= up to the closing
            // brace, for example "LiveChannelModel{id=1, category_name=News}" gives News.
            names.add(row.toString().replaceAll(".*category_name=(.*)}", "$1"));
        }
        return names;
    }

    private int count(long uid, String kind) {
        // Counts one connection's stream rows of one kind, such as live, movie or series.
        return count("SELECT count(*) FROM streams WHERE connection_id = ? AND kind = ?", String.valueOf(uid), kind);
    }

    private int count(String sql, String... args) {
        try (Cursor c = db().getReadableDatabase().rawQuery(sql, args)) {
            // count(*) always returns exactly one row, so moving to the first row cannot fail.
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    private String awaitError(FetchDataActivity activity) throws InterruptedException {
        // Polls for up to 15 s of real time every 20 ms, idling the main looper so posted results
        // reach the screen.
        for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            // The visible back button marks the error state. By then no next screen may have been
            // started.
            if (activity.findViewById(R.id.btn_fetch_back).getVisibility() == View.VISIBLE) {
                assertNull(shadowOf(activity).getNextStartedActivity());
                return ((TextView) activity.findViewById(R.id.txt_fetch_status)).getText().toString();
            }
        }
        throw new AssertionError("no error shown");
    }

    @Test
    public void panelFromMainLoadsEverythingAndOpensDashboard() throws Exception {
        MyApplication.getInstance().getPrefManager().setPrivacyAccepted(true);
        MyApplication.getInstance().getPrefManager().setOnBoardingDone(true);
        MyApplication.getInstance().getPrefManager().setConsentShown(true);
        // With login done and one saved connection, MainActivity goes straight to fetching that
        // connection.
        MyApplication.getInstance().getPrefManager().setLoginCompleted(true);
        ConnectionInfoModel model = save("portal", stub.server.baseUrl() + "/", "demo", "demo123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent started = StubServerRule.awaitStarted(main);
        assertEquals(FetchDataActivity.class.getName(), started.getComponent().getClassName());

        Intent dashboard = StubServerRule.awaitStarted(Robolectric.buildActivity(FetchDataActivity.class, started).setup().get());
        assertEquals(DASHBOARD, dashboard.getComponent().getClassName());
        ConnectionInfoModel loaded = dashboard.getParcelableExtra("connectionInfoModel");
        assertEquals(model.getUid(), loaded.getUid());
        // The loaded connection carries an expiry date read from the server that lies in the
        // future.
        assertTrue(loaded.getExpire_date() > System.currentTimeMillis());

        long uid = model.getUid();
        assertEquals("2", db().getUserInfo(uid).getMax_connection());
        // Live categories come back in server order from loadChannelsAll and alphabetically from
        // loadLiveSorted.
        assertEquals(List.of("News", "Sports", "Kids", "Radio"), names(db().loadChannelsAll(uid, true, "live")));
        assertEquals(List.of("Kids", "News", "Radio", "Sports"), names(db().loadLiveSorted(uid, true, "live")));
        assertEquals(List.of("24/7 Classics"), names(db().load247Epg(uid, true, "24_7")));
        assertEquals(List.of("Action", "Comedy", "Documentary"), names(db().loadMoviesAll(uid, true)));
        assertEquals(List.of("Drama", "Crime"), names(db().loadSeriesAll(uid, true)));
        assertEquals(List.of(8, 6, 4), List.of(count(uid, "live"), count(uid, "movie"), count(uid, "series")));
        List<LiveChannelWithEpgModel> catchup = db().getChannelsWithEpgByGroup(uid, "News");
        assertEquals(1, catchup.size());
        // The catch-up channel's link is built from the base address, username, password and
        // stream id, for example /live/demo/demo123/101.ts.
        assertEquals(stub.server.baseUrl() + "/live/demo/demo123/101.ts", catchup.get(0).getLiveTVModel().getLinkTS());
        assertFalse(catchup.get(0).getEpg_list().isEmpty());
        assertTrue(FetchDataActivity.isFetchComplete(loaded));
    }

    @Test
    public void playlistLoadsChannelsMoviesSeriesAndGuide() throws Exception {
        // The playlist address carries its own credentials, so the connection has no username or
        // password.
        ConnectionInfoModel model = save("playlist", stub.server.baseUrl() + "/get.php?username=home&password=home123&type=m3u_plus", null, null);
        Intent dashboard = StubServerRule.awaitStarted(fetch(model, null, false));
        assertEquals(DASHBOARD, dashboard.getComponent().getClassName());

        long uid = model.getUid();
        assertEquals(List.of("News", "Sports", "Kids"), names(db().loadChannelsAll(uid, true, "live")));
        assertEquals(List.of("24/7 Classics"), names(db().load247All(uid, true, "24_7")));
        assertEquals(List.of("Action", "Comedy", "Documentary"), names(db().loadMoviesAll(uid, true)));
        assertEquals(List.of("Crime", "Drama"), names(db().loadSeriesFiltered(uid, true)));
        assertEquals(List.of(8, 6, 15), List.of(count(uid, "live"), count(uid, "movie"), count(uid, "series")));
        // The guide named by the playlist, and catch-up where entries offer it.
        assertEquals(List.of("News", "Sports"), names(db().loadCatchupGrouped(uid, "catch_up")));
        assertFalse(db().getChannelsWithEpgByGroup(uid, "Sports").get(0).getEpg_list().isEmpty());
    }

    @Test
    public void refreshReplacesOnlyItsMediaTypeAndKeepsFavourites() throws Exception {
        ConnectionInfoModel model = save("portal", stub.server.baseUrl(), "demo", "demo123");
        long uid = model.getUid();
        VodModel old = new VodModel();
        old.setCategory_id("99");
        old.setCategory_name("Old movies");
        // The live rows are emptied and the movies seeded with one old category. This shows a
        // movie refresh replacing only movies and leaving live and series at zero.
        db().replaceMedia(uid, "live", Collections.emptyList(), Collections.emptyList(), true);
        db().replaceMedia(uid, "movie", List.of(old), List.of(old), true);

        Intent back = StubServerRule.awaitStarted(fetch(model, "movie", false));
        // A single-type refresh returns to the category list of that type instead of the
        // dashboard.
        assertEquals("com.zalnotec.androidx.videoplayer.activities.CategoryListActivity", back.getComponent().getClassName());
        assertEquals("movie", back.getStringExtra("media_type"));
        assertEquals(List.of("Action", "Comedy", "Documentary"), names(db().loadMoviesAll(uid, true)));
        assertEquals(6, count(uid, "movie"));
        assertEquals(0, count(uid, "live"));
        assertEquals(0, count(uid, "series"));

        // What the user set stays over a refresh, and goes with a full one.
        db().setMovieFavorite(uid, "203", true);
        db().setMovieArchive(uid, "12", true);
        StubServerRule.awaitStarted(fetch(model, "movie", false));
        // A partial refresh keeps the archive, so the list drops from three categories to two, and
        // keeps the favourite.
        assertEquals(List.of("Action", "Documentary"), names(db().loadMoviesAll(uid, true)));
        assertEquals(1, count("SELECT count(*) FROM streams WHERE favourite = 1 AND stream_id = '203'"));
        StubServerRule.awaitStarted(fetch(model, "movie", true));
        // A full refresh brings all three categories back and clears every favourite.
        assertEquals(3, db().loadMoviesAll(uid, true).size());
        assertEquals(0, count("SELECT count(*) FROM streams WHERE favourite = 1"));
    }

    @Test
    public void wrongPasswordExpiredAccountAndWrongAddressStopWithTheirMessage() throws Exception {
        ConnectionInfoModel wrong = save("portal", stub.server.baseUrl(), "demo", "nope");
        FetchDataActivity failed = fetch(wrong, null, false);
        // A wrong password shows the server's message and stores nothing: no streams and no user
        // info.
        assertEquals("Wrong username or password.", awaitError(failed));
        // Back leaves the failing connection for the list, where another can be picked or added.
        failed.findViewById(R.id.btn_fetch_back).performClick();
        // Back from the error opens the playlist login.
        assertEquals(PlaylistLoginActivity.class.getName(), shadowOf(failed).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, count(wrong.getUid(), "live"));
        assertNull(db().getUserInfo(wrong.getUid()));

        ConnectionInfoModel expired = save("portal", stub.server.baseUrl(), "old", "old123");
        assertEquals("Your account is not active (Expired).", awaitError(fetch(expired, null, false)));

        ConnectionInfoModel missing = save("playlist", stub.server.baseUrl() + "/missing.m3u", null, null);
        // A missing playlist address reports the HTTP status code.
        assertEquals("The data could not be loaded: HTTP 404", awaitError(fetch(missing, null, false)));
    }

    @Test
    public void movedCategoryChangesListAndKeepsItsLock() {
        LiveChannelModel category = new LiveChannelModel();
        category.setCategory_id("7");
        category.setCategory_name("Films");
        category.setStream_type("live");
        category.setStream_id("1");
        // Connection uid 9 is written to directly, so no saved connection or server is involved.
        db().replaceMedia(9, "live", List.of(category), List.of(category), true);
        db().updateLiveCategoryParental(9, "7", true);
        // Moving category 7 from live to movies removes it from the live groups. It keeps its
        // parental lock as a movie category.
        db().assignLiveToMovie(9, "7");
        assertEquals(List.of(), names(db().loadLiveGrouped(9, true, "live")));
        assertEquals(List.of("Films"), names(db().loadMoviesSorted(9, true)));
        assertTrue(db().getVodModels(9, true).get(0).isParental_control());
        // Setting the category's type to Unknown makes it load under that type.
        db().updateMovieCategory(9, "Unknown", "7");
        assertEquals(List.of("Films"), names(db().loadChannelsAll(9, true, "Unknown")));
    }
}
