/*
 * Exercises the dashboard activity's startup jobs and home screens under Robolectric, with each
 * test seeding the database or remote configuration through DashboardRule before opening the
 * activity. The tests cover which fragment each layout code shows, the L14 backdrop scaling, and
 * the user's layout against the configuration. They also cover exit confirmation, reminder alarms
 * and their notification, startup without a configuration or a connection, pruning and sharing
 * recording schedules, and cloud sync of favourites and history. Background results reach the main
 * looper, so most checks wait with DashboardRule.await instead of asserting at once.
 */
package com.zalnotec.androidx.videoplayer.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.megatvplussmartv.main.purple.R;
import com.zalnotec.androidx.videoplayer.MyApplication;
import com.zalnotec.androidx.videoplayer.activities.DashBoardActivity;
import com.zalnotec.androidx.videoplayer.database.AppDatabase;
import com.zalnotec.androidx.videoplayer.fragments.DashboardPurpleFragment;
import com.zalnotec.androidx.videoplayer.fragments.DashboardSevenFragment;
import com.zalnotec.androidx.videoplayer.models.ConnectionInfoModel;
import com.zalnotec.androidx.videoplayer.models.HistoryModel;
import com.zalnotec.androidx.videoplayer.services.MyIntentService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DashboardJobsTest {

    @Rule
    public DashboardRule rule = new DashboardRule();

    /**
     * Package prefix for the short fragment names in the layout table, including the l19 and l21
     * subpackages.
     */
    private static final String FRAGMENTS = "com.zalnotec.androidx.videoplayer.fragments.";

    private AppDatabase db() {
        return AppDatabase.getInstance(MyApplication.getInstance());
    }

    /**
     * The fragment in the dashboard's container, which is how the chosen home layout is observed.
     */
    private Fragment shown(DashBoardActivity dashboard) {
        return dashboard.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Test
    public void eachLayoutCodeOpensItsFragment() throws Exception {
        Intent intent = rule.loadPanel();
        // Each pair maps a theme_default_layout code to its expected fragment. L11 and L12 both
        // expect DashboardTwelveFragment, while L19 off a TV and an unrecognised code fall back to
        // DashboardPurpleFragment.
        String[][] layouts = {{"L1", "DashboardPurpleFragment"}, {"L2", "DashboardMastermindFragment"}, {"L3", "DashboardTeqiqFragment"},
                {"L4", "DashboardFourFragment"}, {"L5", "DashboardFiveFragment"}, {"L6", "DashboardSixFragment"},
                {"L7", "DashboardSevenFragment"}, {"cirkud", "DashboardEightFragment"}, {"L9", "DashboardnineFragment"},
                {"L10", "DashboardTenFragment"}, {"L11", "DashboardTwelveFragment"}, {"L12", "DashboardTwelveFragment"},
                {"L13", "DashboardThirteenFragment"}, {"L14", "DashboardFourteenFragment"}, {"L15", "DashboardFifteenFragment"},
                {"L16", "DashboardSixTeenFragment"}, {"L17", "DashboardSevenTeenFragment"}, {"L18", "DashboardEightTeenFragment"},
                {"L21", "l21.DashboardTwentyOneFragment"}, {"L19", "DashboardPurpleFragment"}, {"unknown", "DashboardPurpleFragment"}};
        for (String[] layout : layouts) {
            rule.config("{\"theme_default_layout\":\"" + layout[0] + "\"}");
            // A fresh dashboard is built for each code from the same loaded intent, after the
            // configuration has been replaced.
            DashBoardActivity dashboard = rule.open(intent).get();
            assertEquals(layout[0], FRAGMENTS + layout[1], shown(dashboard).getClass().getName());
            // The layout-12 preference must be on only for L12, and off again for every later
            // code, so L11 sharing the fragment does not turn it on.
            assertEquals(layout[0].equals("L12"), MyApplication.getInstance().getPrefManager().isLayout12Enabled());
        }
        // On a TV, L19 is the TV home.
        RuntimeEnvironment.setQualifiers("+television");
        rule.config("{\"theme_default_layout\":\"L19\"}");
        assertEquals(FRAGMENTS + "l19.DashboardNineteenFragment", shown(rule.open(intent).get()).getClass().getName());
    }

    @Test
    public void theL14BackdropFillsTheWidthForEachFocusedSection() throws Exception {
        rule.config("{\"theme_default_layout\":\"L14\"}");
        DashBoardActivity dashboard = rule.open(rule.loadPanel()).get();
        androidx.recyclerview.widget.RecyclerView list = dashboard.findViewById(R.id.fourteen_item_list);
        android.widget.ImageView backdrop = dashboard.findViewById(R.id.fourteen_background);
        float width = dashboard.findViewById(R.id.fourteen_container).getWidth();
        assertTrue(width > 0);
        // Receives the 3x3 image matrix in row-major order; MSCALE_X indexes its horizontal scale.
        float[] values = new float[9];
        // Focusing items 1 and 2 in turn should each load a new backdrop, scaled so its intrinsic
        // width fills the container. For example, a 1920-pixel container and a 1280-pixel image
        // need MSCALE_X of 1.5, within 0.001.
        for (int position : new int[]{1, 2}) {
            android.graphics.drawable.Drawable before = backdrop.getDrawable();
            list.findViewHolderForAdapterPosition(position).itemView.requestFocus();
            // The previous drawable is captured first, so the wait ends only when a different
            // image has loaded for this focus.
            DashboardRule.await(() -> backdrop.getDrawable() != null && backdrop.getDrawable() != before);
            backdrop.getImageMatrix().getValues(values);
            assertEquals(width / backdrop.getDrawable().getIntrinsicWidth(), values[android.graphics.Matrix.MSCALE_X], 0.001f);
        }
    }

    @Test
    public void theUsersLayoutWinsWhenTheConfigurationAllowsIt() throws Exception {
        // The user has a custom theme with L7 picked; whether it applies depends on
        // theme_change_allow.
        MyApplication.getInstance().getPrefManager().setCustomThemeEnabled(true);
        MyApplication.getInstance().getPrefManager().setSelectedLayout("L7");
        rule.config("{\"theme_default_layout\":\"L1\",\"theme_change_allow\":\"true\"}");
        Intent intent = rule.loadPanel();
        // With theme_change_allow true, the user's L7 beats the configured L1.
        assertTrue(shown(rule.open(intent).get()) instanceof DashboardSevenFragment);

        rule.config("{\"theme_default_layout\":\"L1\",\"theme_change_allow\":\"false\"}");
        DashBoardActivity dashboard = rule.open(intent).get();
        // With it false, the configured L1 is shown despite the stored L7.
        assertTrue(shown(dashboard) instanceof DashboardPurpleFragment);
        // The home's tiles open their sections for the connection.
        dashboard.findViewById(R.id.tile_movies).performClick();
        // The movies tile must start an activity with media_type movie and the same connection uid
        // as the loaded intent.
        Intent started = shadowOf(dashboard).getNextStartedActivity();
        assertEquals("movie", started.getStringExtra("media_type"));
        assertEquals(((ConnectionInfoModel) intent.getParcelableExtra("connectionInfoModel")).getUid(),
                ((ConnectionInfoModel) started.getParcelableExtra("connectionInfoModel")).getUid());
    }

    @Test
    public void backAsksBeforeLeaving() throws Exception {
        rule.config("{\"theme_default_layout\":\"L1\"}");
        DashBoardActivity dashboard = rule.open(rule.loadPanel()).get();
        // Back must show a dialog instead of finishing; the negative button dismisses it and keeps
        // the activity running.
        dashboard.onBackPressed();
        DashboardRule.idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(dashboard.isFinishing());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        DashboardRule.idle();
        assertFalse(dialog.isShowing());
        assertFalse(dashboard.isFinishing());

        // A second back press followed by the positive button finishes the dashboard.
        dashboard.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        DashboardRule.idle();
        assertTrue(dashboard.isFinishing());
    }

    @Test
    public void pendingRemindersGetAlarmsAndAFiredAlarmNotifies() throws Exception {
        Intent intent = rule.loadPanel();
        long uid = ((ConnectionInfoModel) intent.getParcelableExtra("connectionInfoModel")).getUid();
        // One hour ahead, so the row counts as upcoming when the dashboard schedules alarms.
        long start = System.currentTimeMillis() + 3_600_000;
        SQLiteDatabase sql = db().getWritableDatabase();
        // Only row 42 is pending; row 43 is done, so exactly one alarm is expected, triggering at
        // the row's start time.
        sql.insert("reminders", null, reminder(uid, 42, "World News 24", "Morning Bulletin", start, "pending"));
        sql.insert("reminders", null, reminder(uid, 43, "City News", "Old Show", start, "done"));
        rule.config("{\"theme_default_layout\":\"L1\"}");
        rule.open(intent);

        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        DashboardRule.await(() -> shadowOf(alarms).getScheduledAlarms().size() == 1);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getScheduledAlarms().get(0);
        assertEquals(start, alarm.getTriggerAtMs());
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        // The alarm targets MyIntentService, and starting that service with the saved intent plays
        // the alarm firing.
        assertEquals(MyIntentService.class.getName(), fired.getComponent().getClassName());

        Robolectric.buildService(MyIntentService.class, fired).create().startCommand(0, 1);
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification id is expected to be the reminder's ids value, 42, with the programme
        // title as its title and the channel name in its text.
        Notification notification = shadowOf(notifications).getNotification(42);
        assertNotNull(notification);
        assertEquals("Morning Bulletin", shadowOf(notification).getContentTitle().toString());
        assertTrue(shadowOf(notification).getContentText().toString().contains("World News 24"));
    }

    /**
     * Builds a reminders row for a half-hour programme beginning at start, taking ids, channel,
     * title and status as given.
     */
    private static ContentValues reminder(long uid, long ids, String channel, String title, long start, String status) {
        ContentValues values = new ContentValues();
        values.put("ids", ids);
        values.put("connection_id", uid);
        values.put("name", channel);
        values.put("programme_title", title);
        values.put("start_time", start);
        values.put("end_time", start + 1_800_000);
        values.put("channelstatus", status);
        return values;
    }

    @Test
    public void theDashboardOpensBeforeAConfigurationIsLoaded() throws Exception {
        Intent intent = rule.loadPanel();
        // A null remote configuration must not make the dashboard finish on open.
        MyApplication.setRemoteConfig(null);
        assertFalse(rule.open(intent).get().isFinishing());
    }

    @Test
    public void theDashboardOpensWithoutAConnection() throws Exception {
        rule.config("{\"theme_default_layout\":\"L1\"}");
        // Collects exceptions from any thread that has no handler of its own, so a crash in the
        // dashboard's background work fails this test; the previous handler is restored in
        // finally.
        List<Throwable> crashes = Collections.synchronizedList(new ArrayList<>());
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            // The intent carries no connectionInfoModel extra.
            rule.open(new Intent(MyApplication.getInstance(), DashBoardActivity.class));
            // Background tasks run in turn: once this one is done, the dashboard's are too.
            AsyncTask<Void, Void, Void> after = new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... voids) {
                    return null;
                }
            }.execute();
            DashboardRule.await(() -> after.getStatus() == AsyncTask.Status.FINISHED);
            // Leaves a short margin for an exception raised as a task ends to reach the handler
            // before the check.
            Thread.sleep(100);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
        assertTrue(crashes.toString(), crashes.isEmpty());
    }

    @Test
    public void pastRecordingSchedulesAreRemovedAndTheComingOnesShared() throws Exception {
        Intent intent = rule.loadPanel();
        long uid = ((ConnectionInfoModel) intent.getParcelableExtra("connectionInfoModel")).getUid();
        long now = System.currentTimeMillis();
        SQLiteDatabase sql = db().getWritableDatabase();
        // Inserts one schedule two hours in the past and one two hours ahead, each an hour long
        // and named after its start time so the shared text can be searched for it.
        for (long start : new long[]{now - 7_200_000, now + 7_200_000}) {
            ContentValues values = new ContentValues();
            values.put("connection_id", uid);
            values.put("name", "at " + start);
            values.put("startTime", start);
            values.put("endTime", start + 3_600_000);
            sql.insert("recording_schedules", null, values);
        }
        rule.config("{\"theme_default_layout\":\"L1\"}");
        DashBoardActivity dashboard = rule.open(intent).get();
        // Opening the dashboard is expected to delete the past schedule. After the count drops to
        // one, a short sleep and idle confirm that the remaining one is kept.
        DashboardRule.await(() -> db().getRecordingSchedules(uid).size() == 1);
        Thread.sleep(200);
        DashboardRule.idle();
        assertEquals(1, db().getRecordingSchedules(uid).size());
        // The survivor is the future schedule.
        assertEquals(now + 7_200_000, db().getRecordingSchedules(uid).get(0).getStartTime());

        // The recording plugin gets the schedules still to come.
        PackageInfo plugin = new PackageInfo();
        plugin.packageName = "com.example.recordingplugin";
        plugin.applicationInfo = new ApplicationInfo();
        plugin.applicationInfo.packageName = plugin.packageName;
        // Registers an installed package that resolves ACTION_SEND for any MIME type, so
        // shareRecordings has a target to start.
        shadowOf(dashboard.getPackageManager()).installPackage(plugin);
        ResolveInfo share = new ResolveInfo();
        share.activityInfo = new ActivityInfo();
        share.activityInfo.packageName = plugin.packageName;
        share.activityInfo.name = plugin.packageName + ".Share";
        shadowOf(dashboard.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("*/*"), share);
        // Earlier started activities are cleared so the next one read is the share.
        shadowOf(dashboard).clearNextStartedActivities();
        dashboard.shareRecordings();
        // The started activity carries the send intent in EXTRA_INTENT, as a chooser intent does,
        // and the schedules travel as a string inside its nested bundle.
        Intent sent = shadowOf(dashboard).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        String schedules = sent.getBundleExtra("deletedataandinsertagain").getString("recordingScheduleModellist");
        assertTrue(schedules, schedules.contains("at " + (now + 7_200_000)) && !schedules.contains("at " + (now - 7_200_000)));
    }

    @Test
    public void cloudSyncFillsFavouritesAndHistory() throws Exception {
        // Turns cloud sync on, with the sync URL placed on the test server's base address.
        rule.config("{\"theme_default_layout\":\"L1\",\"cloud_recent_fav\":\"true\",\"cloud_recent_fav_url\":\"{{base}}/cloud/recent_fav\",\"about_name\":\"Stand-in\"}");
        Intent intent = rule.loadPanel();
        long uid = ((ConnectionInfoModel) intent.getParcelableExtra("connectionInfoModel")).getUid();
        rule.open(intent);
        // Sync completes asynchronously, so wait for three history entries, series 301 as a
        // favourite and a stream flagged default_play before checking the rest.
        DashboardRule.await(() -> db().getHistoryEntries(uid).size() == 3 && db().isFavourite(uid, "series", "301") && defaultPlay(uid) != null);
        assertTrue(db().isFavourite(uid, "live", "102"));
        assertTrue(db().isFavourite(uid, "live", "104"));
        // Live 101 appears in history but must not be a favourite, while 102 and 104 are.
        assertFalse(db().isFavourite(uid, "live", "101"));
        assertTrue(db().isFavourite(uid, "movie", "201"));
        List<String> history = new ArrayList<>();
        for (HistoryModel entry : db().getHistoryEntries(uid)) {
            history.add(entry.getStream_type() + ":" + entry.getStream_id());
        }
        assertTrue(history.toString(), history.containsAll(List.of("live:101", "movie:202", "series:302")));
        // Synced data is expected to mark live stream 103 as the one to play by default.
        assertEquals("103", defaultPlay(uid));
    }

    /**
     * Returns the stream_id of a stream flagged default_play for the connection, or null when none
     * is flagged; with several flagged, the first row returned wins, and the cursor is closed
     * either way.
     */
    private String defaultPlay(long uid) {
        try (Cursor c = db().getReadableDatabase().rawQuery("SELECT stream_id FROM streams WHERE connection_id = ? AND default_play = 1",
                new String[]{String.valueOf(uid)})) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }
}
