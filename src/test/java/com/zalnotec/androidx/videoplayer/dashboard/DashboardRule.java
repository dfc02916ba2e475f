/*
 * Test rule built on StubServerRule that prepares and opens the dashboard. config parses JSON into
 * the app's remote configuration. loadPanel stores a portal connection pointing at the rule's
 * server and runs FetchDataActivity until it starts its next activity. open builds the dashboard
 * from that intent. The static idle and await helpers drive the Robolectric main looper so
 * background results are delivered, and assertMenuAndLiveRowOpen holds checks shared by layouts
 * that expose cards through Cards.
 */
package com.zalnotec.androidx.videoplayer.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.gson.Gson;
import com.zalnotec.androidx.videoplayer.MyApplication;
import com.zalnotec.androidx.videoplayer.StubServerRule;
import com.zalnotec.androidx.videoplayer.activities.DashBoardActivity;
import com.zalnotec.androidx.videoplayer.activities.FetchDataActivity;
import com.zalnotec.androidx.videoplayer.database.AppDatabase;
import com.zalnotec.androidx.videoplayer.fragments.l19.MenuAddRemoveFragment;
import com.zalnotec.androidx.videoplayer.models.ConnectionInfoModel;
import com.zalnotec.androidx.videoplayer.models.RemoteConfigModel;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

/** Loads the stand-in panel's account as FetchDataActivity does, and opens the dashboard it starts. */
public class DashboardRule extends StubServerRule {

    /** Sets the remote configuration (JSON; {{base}} is the stand-in's address). */
    public void config(String json) {
        // The {{base}} placeholder is replaced before parsing, so configured URLs point at this
        // rule's server; the parsed model replaces any previous configuration.
        MyApplication.setRemoteConfig(new Gson().fromJson(json.replace("{{base}}", server.baseUrl()), RemoteConfigModel.class));
    }

    /** The Intent FetchDataActivity starts the dashboard with, after loading the panel account demo. */
    public Intent loadPanel() throws InterruptedException {
        ConnectionInfoModel model = new ConnectionInfoModel();
        model.setFriendly_name("Stand-in panel");
        model.setType("portal");
        model.setDomain_url(server.baseUrl() + "/");
        model.setUsername("demo");
        model.setPassword("demo123");
        model.setEpg_offset("0");
        AppDatabase.getInstance(MyApplication.getInstance()).insertConnection(model);
        Intent intent = new Intent(MyApplication.getInstance(), FetchDataActivity.class).putExtra("connectionInfoModel", model);
        // The returned intent is what tests pass to open, and they read its connectionInfoModel
        // extra for the connection uid.
        return awaitStarted(Robolectric.buildActivity(FetchDataActivity.class, intent).setup().get());
    }

    public ActivityController<DashBoardActivity> open(Intent intent) {
        ActivityController<DashBoardActivity> controller = Robolectric.buildActivity(DashBoardActivity.class, intent).setup();
        // setup only drives the lifecycle to resumed; idling afterwards delivers work the
        // dashboard posted to the main looper while starting.
        idle();
        return controller;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (background work lands there). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // Polls every 20 ms for up to 15 seconds, idling the main looper before each check so
        // posted results land, and fails with an AssertionError at the deadline. A condition
        // already true returns on the first pass.
        for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
        }
        throw new AssertionError("condition not met in time");
    }

    /** A dashboard's card: the one titled so in that row (0 the menu). */
    public interface Cards {
        /**
         * Row 0 is the menu row; higher numbers are content rows, with 1 holding live channels in
         * the shared checks.
         */
        View card(int row, String title) throws InterruptedException;
    }

    /** Each menu tile starts what it names, Edit opens the menu editor, and a live channel plays full screen in its group. */
    public static void assertMenuAndLiveRowOpen(DashBoardActivity dashboard, Cards cards) throws InterruptedException {
        // Each entry holds a tile title, the simple name of the activity it must start, and the
        // expected media_type, or null where that extra must be absent.
        String[][] tiles = {
                {"Search", "UniversalSearchHistoryLiveActivity", "universal_search"},
                {"Live TV", "CategoryListActivity", "live"},
                {"TV Guide", "CategoryListActivity", "epg"},
                {"Movies", "CategoryListActivity", "movie"},
                {"Series", "CategoryListActivity", "series"},
                {"Catch Up", "CategoryListActivity", "catch_up"},
                {"Favourites", "UniversalSearchHistoryLiveActivity", "universal_favourite"},
                {"Recently Viewed", "UniversalSearchHistoryLiveActivity", "universal_history"},
                {"Multi-Screen", "MultiScreenActivity", null},
                {"Recordings", "SettingsFragmentActivity", null},
                {"Settings", "SettingsFragmentActivity", null}};
        for (String[] tile : tiles) {
            cards.card(0, tile[0]).performClick();
            // getNextStartedActivity consumes the started intent, so each tile reads only the one
            // its own click produced.
            Intent started = shadowOf(dashboard).getNextStartedActivity();
            assertEquals(tile[0], "com.zalnotec.androidx.videoplayer.activities." + tile[1], started.getComponent().getClassName());
            assertEquals(tile[0], tile[2], started.getStringExtra("media_type"));
        }
        cards.card(0, "Edit").performClick();
        idle();
        // Edit starts no activity; instead it adds the menu editor fragment under the tag
        // MenuAddRemoveFragment.
        assertTrue(dashboard.getSupportFragmentManager().findFragmentByTag("MenuAddRemoveFragment") instanceof MenuAddRemoveFragment);

        cards.card(1, "World News 24").performClick();
        Intent live = shadowOf(dashboard).getNextStartedActivity();
        assertEquals("com.zalnotec.androidx.videoplayer.activities.LiveTVActivity", live.getComponent().getClassName());
        assertEquals("live_fullscreen", live.getStringExtra("media_type"));
        // The live channel must start full-screen live playback in its News group.
        assertEquals("News", live.getStringExtra("currentlySelectedGroupName"));
    }
}
