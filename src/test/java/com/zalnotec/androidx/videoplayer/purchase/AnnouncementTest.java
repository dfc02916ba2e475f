/*
 * Checks the announcements screen first against the configuration that StubServerRule serves, and
 * then against a configuration set directly with setRemoteConfig. open builds the activity with an
 * empty ConnectionInfoModel. It then advances the main looper by one second so that posted work
 * runs before any view is read.
 */
package com.zalnotec.androidx.videoplayer.purchase;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.megatvplussmartv.main.purple.R;
import com.zalnotec.androidx.videoplayer.MainActivity;
import com.zalnotec.androidx.videoplayer.MyApplication;
import com.zalnotec.androidx.videoplayer.StubServerRule;
import com.zalnotec.androidx.videoplayer.activities.AnnouncementActivity;
import com.zalnotec.androidx.videoplayer.models.ConnectionInfoModel;
import com.zalnotec.androidx.videoplayer.models.RemoteConfigModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AnnouncementTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    /** Opens the announcements as the dashboard's notification icon does. */
    private AnnouncementActivity open() {
        Intent intent = new Intent(MyApplication.getInstance(), AnnouncementActivity.class)
                .putExtra("connectionInfoModel", new ConnectionInfoModel());
        AnnouncementActivity announcements = Robolectric.buildActivity(AnnouncementActivity.class, intent).setup().get();
        // idleFor runs every main-looper task due within one second of simulated time, which lets
        // the list and the no-data text settle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return announcements;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheAnnouncementsOfTheServedConfiguration() throws Exception {
        // MainActivity is started and awaited first, so the announcements come from the served
        // configuration rather than a default one.
        StubServerRule.awaitStarted(Robolectric.buildActivity(MainActivity.class).setup().get());
        AnnouncementActivity announcements = open();
        RecyclerView grid = announcements.findViewById(R.id.vgAnnouncement);
        assertEquals(View.GONE, announcements.findViewById(R.id.text_no_data_found).getVisibility());
        // The served configuration holds two announcements. Row 0 is checked for title and short
        // description; row 1 only for its title.
        assertEquals(2, grid.getAdapter().getItemCount());
        View first = grid.getLayoutManager().findViewByPosition(0);
        assertEquals("New channels", text(first, R.id.announcement_title));
        assertEquals("Twelve sports channels join the panel.", text(first, R.id.announcement_short_description));
        assertEquals("Maintenance", text(grid.getLayoutManager().findViewByPosition(1), R.id.announcement_title));
    }

    @Test
    public void noAnnouncementsShowTheNoDataText() {
        // An empty app_announcement array is parsed by Gson and set as the configuration with no
        // server start. The screen is expected to hide the grid and show the no-data text.
        MyApplication.setRemoteConfig(new Gson().fromJson("{\"app_announcement\":[]}", RemoteConfigModel.class));
        AnnouncementActivity announcements = open();
        TextView noData = announcements.findViewById(R.id.text_no_data_found);
        assertEquals(View.VISIBLE, noData.getVisibility());
        assertEquals("No data found", noData.getText().toString());
        assertEquals(View.GONE, announcements.findViewById(R.id.vgAnnouncement).getVisibility());
    }
}
