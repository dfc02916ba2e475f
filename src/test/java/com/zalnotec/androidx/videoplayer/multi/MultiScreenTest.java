/*
 * Drives the multi-screen activity under Robolectric against the panel and server that
 * DashboardRule prepares, checking how its grid of cells is laid out, filled, changed and emptied.
 * The open helper sets the connection, activity and grid fields that every other helper reads, so
 * each test calls it first. pick and choose click a cell, then a group row and a channel row, and
 * wait until the big screen shows. backToGrid presses back twice to return to the grid. Rows and
 * menu items are matched by their visible text, which the text helper flattens, after a forced
 * layout that makes lists create their rows.
 */
package com.zalnotec.androidx.videoplayer.multi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.media3.common.Player;
import androidx.recyclerview.widget.RecyclerView;

import com.megatvplussmartv.main.purple.R;
import com.zalnotec.androidx.videoplayer.MyApplication;
import com.zalnotec.androidx.videoplayer.activities.MultiScreenActivity;
import com.zalnotec.androidx.videoplayer.activities.StandaloneActivity;
import com.zalnotec.androidx.videoplayer.dashboard.DashboardRule;
import com.zalnotec.androidx.videoplayer.database.AppDatabase;
import com.zalnotec.androidx.videoplayer.fragments.MultiScreenFragment;
import com.zalnotec.androidx.videoplayer.models.ConnectionInfoModel;
import com.zalnotec.androidx.videoplayer.models.EPGModel;
import com.zalnotec.androidx.videoplayer.views.FlowLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class MultiScreenTest {

    @Rule
    public DashboardRule rule = new DashboardRule();

    private ConnectionInfoModel connection;
    private MultiScreenActivity screen;
    private FlowLayout grid;

    /**
     * Polls the condition, advancing the paused main looper's clock by 100 ms each round and
     * sleeping 20 ms of real time so background threads can progress. It fails with "timed out"
     * after 15 seconds of wall time. The condition is tested before any idling, so one that
     * already holds returns without running the looper at all.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 15000; !condition.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /**
     * A TextView gives its own text and any other non-group view gives an empty string. A group
     * appends " | " after every child's text, so children "2  City News" and "x" become "2  City
     * News | x | ". Callers therefore match groups with startsWith.
     */
    private static String text(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder text = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            text.append(text(((ViewGroup) view).getChildAt(i))).append(" | ");
        }
        return text.toString();
    }

    /** The rows of a list, as laid out: each row's texts. */
    private static List<View> rows(RecyclerView list) {
        // Posted adapter updates run first so the list holds its latest items. A RecyclerView
        // creates its child rows only during layout, so it is measured and laid out at a fixed
        // 1000x5000 px. Only rows that fit in that height are returned.
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 5000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /**
     * The first row whose flattened text starts with the given prefix wins, so a prefix shared by
     * two rows picks the upper one.
     */
    private static View row(RecyclerView list, String text) {
        for (View row : rows(list)) {
            if (text(row).startsWith(text)) {
                return row;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /**
     * A long click on a grid cell opens its popup menu. Each item's flattened text is returned in
     * list order, and the tests compare these lists directly.
     */
    private List<String> popup(int cell) {
        grid.getChildAt(cell).performLongClick();
        List<String> items = new ArrayList<>();
        for (View row : rows(menu())) {
            items.add(text(row));
        }
        return items;
    }

    private static RecyclerView menu() {
        // Reads the latest popup window shown anywhere in the application, so it must be called
        // right after the click that opened it.
        return shadowOf(MyApplication.getInstance()).getLatestPopupWindow().getContentView().findViewById(R.id.recycler_popup);
    }

    /** Opens multi-screen as the dashboard does, past its notice, in the layout the dialog's item names. */
    private void open(int layoutItem) throws InterruptedException {
        if (connection == null) {
            // The panel is loaded once per test instance and then reused, so the seven opens in
            // eachLayoutLaysOutItsCells all share one connection.
            connection = rule.loadPanel().getParcelableExtra("connectionInfoModel");
        }
        Intent intent = new Intent(MyApplication.getInstance(), MultiScreenActivity.class).putExtra("connectionInfoModel", connection);
        screen = Robolectric.buildActivity(MultiScreenActivity.class, intent).setup().get();
        grid = screen.findViewById(R.id.flowLayout);
        // The notice is shown only after setup returns, so the test waits for it before reading
        // its message.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(text(notice.findViewById(android.R.id.message)).startsWith("Your account allows 2 connections"));
        notice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A negative item skips the layout dialog, for when the app is set not to ask. Position
        // and id are both passed as the item index.
        if (layoutItem >= 0) {
            AlertDialog layouts = (AlertDialog) ShadowDialog.getLatestDialog();
            layouts.getListView().performItemClick(layouts.getListView(), layoutItem, layoutItem);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private MultiScreenFragment cell(int index) {
        // Each grid child's view id is the container id its fragment was added with, so the cell's
        // fragment is found by that id.
        return (MultiScreenFragment) screen.getSupportFragmentManager().findFragmentById(grid.getChildAt(index).getId());
    }

    /** Picks a group, then a channel of it, for an empty cell; returns once it plays on the big screen. */
    private MultiScreenFragment pick(int index, String group, String channel) throws InterruptedException {
        grid.getChildAt(index).performClick();
        return choose(index, group, channel);
    }

    private MultiScreenFragment choose(int index, String group, String channel) throws InterruptedException {
        await(() -> screen.findViewById(R.id.live_category_recycler) != null
                && ((RecyclerView) screen.findViewById(R.id.live_category_recycler)).getAdapter() != null);
        row(screen.findViewById(R.id.live_category_recycler), group).performClick();
        await(() -> screen.findViewById(R.id.recycler_channels) != null
                && ((RecyclerView) screen.findViewById(R.id.recycler_channels)).getAdapter() != null);
        row(screen.findViewById(R.id.recycler_channels), channel).performClick();
        // The big screen becoming visible marks the end of the pick. The extra fragment container
        // must be hidden by then.
        await(() -> screen.findViewById(R.id.parent_full_screen_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.extra_fragment_container).getVisibility());
        return cell(index);
    }

    /** Back off the overlay and the big screen, to the grid. */
    private void backToGrid() {
        // Per the comment above, the first back press closes the overlay and the second leaves the
        // big screen. The visibility check confirms the grid is showing.
        screen.onBackPressed();
        screen.onBackPressed();
        assertEquals(View.GONE, screen.findViewById(R.id.parent_full_screen_layout).getVisibility());
    }

    @Test
    public void eachLayoutLaysOutItsCells() throws Exception {
        // Expected cell counts by the layout dialog's item index, so item 3 gives 4 cells. Each
        // cell must exceed 300x200 px, lie inside the 1920x1080 area, and not intersect any
        // earlier cell.
        int[] counts = {2, 3, 3, 4, 4, 6};
        for (int item = 0; item < counts.length; item++) {
            open(item);
            assertEquals(counts[item], grid.getChildCount());
            grid.measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY));
            grid.layout(0, 0, 1920, 1080);
            List<Rect> areas = new ArrayList<>();
            for (int i = 0; i < grid.getChildCount(); i++) {
                View child = grid.getChildAt(i);
                Rect area = new Rect(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
                assertTrue(area.toString(), area.width() > 300 && area.height() > 200 && new Rect(0, 0, 1920, 1080).contains(area));
                for (Rect other : areas) {
                    assertFalse(Rect.intersects(area, other));
                }
                areas.add(area);
            }
        }
        // Not asked again: the layout picked last.
        MyApplication.getInstance().getPrefManager().setMultiLayoutEnabled(false);
        // The last loop round picked item 5, so the grid is expected to come back with its 6 cells
        // without the dialog.
        open(-1);
        assertEquals(6, grid.getChildCount());
    }

    @Test
    public void aPickedChannelPlaysInItsCell() throws Exception {
        open(3);
        // Layout item 3 has four cells. Cells 1 and 2 are filled here and cell 0 is left empty.
        // Stream URLs take the form base/live/demo/demo123/<id>.ts, which gives 102 for City News.
        MultiScreenFragment city = pick(1, "News", "2  City News");
        assertEquals("City News", city.getChannelModel().getLiveTVModel().getName());
        assertEquals(rule.server.baseUrl() + "/live/demo/demo123/102.ts", city.player.getCurrentMediaItem().localConfiguration.uri.toString());
        // Waits for either an error or a state of READY or later (ENDED also passes), then
        // requires that no error occurred.
        await(() -> city.player.getPlayerError() != null || city.player.getPlaybackState() >= Player.STATE_READY);
        assertNull(city.player.getPlayerError());
        backToGrid();
        MultiScreenFragment sport = pick(2, "Sports", "4  Sport One");
        assertTrue(sport.player.getCurrentMediaItem().localConfiguration.uri.toString().endsWith("/live/demo/demo123/104.ts"));
        // Filling a second cell must leave the first cell's media item in place.
        assertTrue(city.player.getCurrentMediaItem().localConfiguration.uri.toString().endsWith("/live/demo/demo123/102.ts"));
        assertNull(cell(0).getChannelModel());
    }

    @Test
    public void changedThenStoppedMediaLeavesAnEmptyCell() throws Exception {
        open(0);
        // Layout item 0 has two cells. A cell that is playing offers five menu items, and after
        // Stop media it offers two.
        pick(0, "News", "1  World News 24");
        backToGrid();
        assertEquals(List.of("Full screen", "Change media", "Stop media", "Change aspect ratio", "Close"), popup(0));
        row(menu(), "Change media").performClick();
        assertEquals("City News", choose(0, "News", "2  City News").getChannelModel().getLiveTVModel().getName());
        backToGrid();
        popup(0);
        row(menu(), "Stop media").performClick();
        // Runs the work that Stop media posts to the main looper before the cell's channel and
        // player are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(cell(0).getChannelModel());
        assertNull(cell(0).player);
        assertEquals(List.of("Add media", "Close"), popup(0));
    }

    @Test
    public void fullScreenOpensTheChannelAlone() throws Exception {
        open(0);
        pick(0, "News", "1  World News 24");
        backToGrid();
        popup(0);
        row(menu(), "Full screen").performClick();
        Intent intent = DashboardRule.awaitStarted(screen);
        assertEquals(StandaloneActivity.class.getName(), intent.getComponent().getClassName());
        // The standalone activity is built from the captured intent, so it reads exactly the
        // extras that the grid passed.
        StandaloneActivity alone = Robolectric.buildActivity(StandaloneActivity.class, intent).setup().get();
        assertEquals("1  World News 24", text(alone.findViewById(R.id.txt_standalone_channel)));
        assertEquals(rule.server.baseUrl() + "/live/demo/demo123/101.ts", alone.player.getCurrentMediaItem().localConfiguration.uri.toString());
    }

    @Test
    public void theOverlayShowsTheProgrammeOnNow() throws Exception {
        open(0);
        pick(0, "News", "1  World News 24");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_info).getVisibility());
        assertEquals("World News 24", text(screen.findViewById(R.id.live_classic_channel_name)));
        assertEquals("1", text(screen.findViewById(R.id.live_full_channel_no)));
        // Loads the stored guide for this connection and the "worldnews.stub" channel. The loop
        // walks to the first entry whose end lies after now; with ends 1000 and 2000 and now 1500,
        // on is 1. The next entry is the one expected as "next".
        List<EPGModel> guide = AppDatabase.getInstance(screen).getEpg(connection.getUid(), "worldnews.stub");
        long now = System.currentTimeMillis();
        int on = 0;
        while (guide.get(on).getEnd_time() <= now) {
            on++;
        }
        assertEquals(guide.get(on).getProgramme_title(), text(screen.findViewById(R.id.live_classic_current_epg_name)));
        assertEquals(guide.get(on + 1).getProgramme_title(), text(screen.findViewById(R.id.live_classic_next_epg_name)));
        ProgressBar progress = screen.findViewById(R.id.live_classic_epg_progress);
        // The progress bar's maximum is the current programme's length in milliseconds.
        assertEquals(guide.get(on).getEnd_time() - guide.get(on).getStart_time(), progress.getMax());
        // Back: the overlay, the big screen, then the exit dialog.
        backToGrid();
        // With the grid showing, a third back press brings up the exit question.
        screen.onBackPressed();
        assertEquals("Leave multi-screen?", text(ShadowDialog.getLatestDialog().findViewById(android.R.id.message)));
    }
}
