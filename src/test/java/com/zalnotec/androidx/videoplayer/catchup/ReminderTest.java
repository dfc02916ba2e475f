/*
 * Checks the catch-up reminder list end to end under Robolectric. It seeds five reminder rows for
 * the loaded connection, at times from the past to next week, then opens the dashboard so alarms
 * get scheduled. It then opens the reminder list and reads its rows through Screens. Deleting one
 * row through its popup menu and confirmation dialog must remove it from the list, the database
 * and the scheduled alarms together. Alarms are matched to reminders by the uid each scheduled
 * PendingIntent carries.
 */
package com.zalnotec.androidx.videoplayer.catchup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.megatvplussmartv.main.purple.R;
import com.zalnotec.androidx.videoplayer.MyApplication;
import com.zalnotec.androidx.videoplayer.browse.Panel;
import com.zalnotec.androidx.videoplayer.activities.RemainderListActivity;
import com.zalnotec.androidx.videoplayer.dashboard.DashboardRule;
import com.zalnotec.androidx.videoplayer.database.AppDatabase;
import com.zalnotec.androidx.videoplayer.models.ConnectionInfoModel;
import com.zalnotec.androidx.videoplayer.models.LiveChannelModelforsc;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

    @Rule
    public DashboardRule rule = new DashboardRule();

    /**
     * One hour in milliseconds; every reminder time below is an offset from now in these units.
     */
    private static final long HOUR = 3_600_000;

    /**
     * Inserts one reminders row directly through the app database, with a fixed channel name so
     * every row can be checked for it. Status is pending only when start lies in the future, so On
     * Now and Gone are stored as done and should get no alarm.
     */
    private static void remind(long uid, long ids, String title, long start, long end) {
        ContentValues values = new ContentValues();
        values.put("ids", ids);
        values.put("connection_id", uid);
        values.put("name", "World News 24");
        values.put("programme_title", title);
        values.put("start_time", start);
        values.put("end_time", end);
        values.put("channelstatus", start > System.currentTimeMillis() ? "pending" : "done");
        AppDatabase.getInstance(MyApplication.getInstance()).getWritableDatabase().insert("reminders", null, values);
    }

    /**
     * Collects the uid stored in the "kkk" bundle of each scheduled alarm's saved intent, in the
     * shadow's order; the assertions below expect these to equal the ids values passed to remind.
     */
    private static List<Long> alarmIds(AlarmManager alarms) {
        List<Long> ids = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            ids.add(shadowOf(alarm.operation).getSavedIntent().getBundleExtra("kkk").getLong("uid"));
        }
        return ids;
    }

    @Test
    public void storedRemindersShowInTheirSectionsAndDeletingOneCancelsItsAlarm() throws Exception {
        Intent dashboard = rule.loadPanel();
        long uid = ((ConnectionInfoModel) dashboard.getParcelableExtra("connectionInfoModel")).getUid();
        long now = System.currentTimeMillis();
        ZoneId zone = ZoneId.of(MyApplication.getInstance().getPrefManager().getTimeZone());
        // Midnight at the end of today in the app's preferred zone. Tonight starts halfway between
        // now and this instant, so it stays inside today whatever time the test runs.
        long endOfToday = LocalDate.now(zone).plusDays(1).atStartOfDay(zone).toInstant().toEpochMilli();
        remind(uid, 61, "On Now", now - HOUR / 2, now + HOUR / 2);
        remind(uid, 62, "Tonight", now + (endOfToday - now) / 2, endOfToday);
        remind(uid, 63, "Tomorrow Show", now + 24 * HOUR, now + 25 * HOUR);
        remind(uid, 64, "Next Week", now + 7 * 24 * HOUR, now + 7 * 24 * HOUR + HOUR);
        remind(uid, 65, "Gone", now - 3 * HOUR, now - 2 * HOUR);

        // The dashboard sets an alarm for each reminder still to come.
        rule.config("{\"theme_default_layout\":\"L1\"}");
        rule.open(dashboard);
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        // Three of the five start in the future (Tonight, Tomorrow Show, Next Week), so three
        // alarms are expected.
        DashboardRule.await(() -> alarmIds(alarms).size() == 3);

        Intent intent = new Intent(MyApplication.getInstance(), RemainderListActivity.class)
                .putExtra("connectionInfoModel", (ConnectionInfoModel) dashboard.getParcelableExtra("connectionInfoModel"))
                .putExtra("media_type", "catch_up");
        // The list is opened for the same connection with media_type catch_up, the same extra the
        // L19 reminder icon sends.
        RemainderListActivity screen = Robolectric.buildActivity(RemainderListActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_category);
        Panel.await(() -> list.getAdapter() != null);
        List<String> rows = Screens.rows(list);
        // Section headers interleave with reminders in the order Running, Today, Tomorrow, Later,
        // Expired. Only the first " | "-separated text of each row is compared.
        assertEquals(List.of("Running", "On Now", "Today", "Tonight", "Tomorrow", "Tomorrow Show", "Later", "Next Week", "Expired", "Gone"),
                rows.stream().map(row -> row.split(" \\| ")[0]).collect(java.util.stream.Collectors.toList()));
        // Row 3 is the Tonight reminder, and its joined texts must also include the channel name.
        assertTrue(rows.get(3), rows.get(3).contains("World News 24"));

        // Clicking a reminder opens a popup window whose list offers Delete and Close; Delete then
        // asks for confirmation through the dialog's positive button.
        Screens.row(list, "Tonight").performClick();
        RecyclerView menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.recycler_popup);
        assertEquals(List.of("Delete", "Close"), Screens.rows(menu));
        Screens.row(menu, "Delete").performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // Deletion completes asynchronously, so wait until both the row and its alarm are gone.
        Panel.await(() -> Screens.rows(list).stream().noneMatch(row -> row.startsWith("Tonight")) && alarmIds(alarms).size() == 2);
        // The remaining alarms keep their order: Tomorrow Show, then Next Week.
        assertEquals(List.of(63L, 64L), alarmIds(alarms));
        List<String> left = new ArrayList<>();
        for (LiveChannelModelforsc reminder : AppDatabase.getInstance(screen).getAllReminders()) {
            left.add(reminder.getProgramme_title());
        }
        // The database keeps the four other reminders, past ones included; getAllReminders is
        // expected to return them in this order, which differs from the on-screen sections.
        assertEquals(List.of("Gone", "On Now", "Tomorrow Show", "Next Week"), left);
        // With Tonight removed, the Today header stays and is now directly followed by the
        // Tomorrow header.
        assertEquals(List.of("Running", "On Now", "Today", "Tomorrow"), Screens.rows(list).subList(0, 4).stream()
                .map(row -> row.split(" \\| ")[0]).collect(java.util.stream.Collectors.toList()));
    }
}
