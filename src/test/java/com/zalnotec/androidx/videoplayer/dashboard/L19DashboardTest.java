/*
 * Drives the TV L19 dashboard on a wide landscape television configuration. The home page nests
 * inside DashboardNineteenFragment, and its leanback rows hold ChannelCardView cards, found by
 * walking each row's views. Tests click header icons and cards and watch the preview pane follow
 * focus through BrowserViewModel's selected item. They check that a chosen live category and a
 * hidden menu tile survive reopening or recreation, that previews keep a single player thread, and
 * that a series-info reply arriving after focus has moved away is not shown.
 */
package com.zalnotec.androidx.videoplayer.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProviders;
import androidx.media3.common.Player;
import androidx.media3.ui.PlayerView;
import androidx.leanback.widget.ListRowView;
import androidx.leanback.widget.VerticalGridView;

import com.zalnotec.androidx.videoplayer.fragments.l19.BrowseRowNewFragment;
import com.zalnotec.androidx.videoplayer.fragments.l19.ChannelPreviewFragment;
import com.zalnotec.androidx.videoplayer.fragments.l19.L19HomeFragment;
import com.zalnotec.androidx.videoplayer.fragments.l19.MenuAddRemoveFragment;
import com.zalnotec.androidx.videoplayer.views.ChannelCardView;

import android.widget.TextView;

import com.zalnotec.androidx.videoplayer.MyApplication;
import com.zalnotec.androidx.videoplayer.database.AppDatabase;
import com.zalnotec.androidx.videoplayer.fragments.l19.CategoryAddFragment;
import com.zalnotec.androidx.videoplayer.models.MenuModel;
import com.zalnotec.androidx.videoplayer.models.SeriesModel;
import com.zalnotec.androidx.videoplayer.viewmodel.BrowserViewModel;



import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import com.megatvplussmartv.main.purple.R;
import com.zalnotec.androidx.videoplayer.activities.DashBoardActivity;
import com.zalnotec.androidx.videoplayer.fragments.l19.DashboardNineteenFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The television qualifier is what makes L19 resolve to DashboardNineteenFragment, as the first
 * test asserts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w3000dp-h1080dp-land-television")
public class L19DashboardTest {

    @Rule
    public DashboardRule rule = new DashboardRule();

    @Test
    public void headerIconsOpenWhatTheyName() throws Exception {
        // Turns on the optional header icons so each one in the table below is present.
        rule.config("{\"theme_default_layout\":\"L19\",\"showAppList\":true,\"remind_me\":true,\"private_menu\":true,\"remove_ads\":true}");
        DashBoardActivity dashboard = rule.open(rule.loadPanel()).get();
        Fragment shown = dashboard.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(shown instanceof DashboardNineteenFragment);

        String[][] icons = {
                {"iv_search", "UniversalSearchHistoryLiveActivity", "universal_search"},
                {"iv_app_list", "SettingsFragmentActivity", null},
                {"iv_refresh", "SettingsFragmentActivity", null},
                {"iv_reminder_list", "RemainderListActivity", "catch_up"},
                {"iv_lock_app_list", "SettingsFragmentActivity", null},
                {"iv_radio", "LiveTVActivity", "radio_streams"},
                {"ivNotification", "AnnouncementActivity", null},
                {"icAds", "PurchaseActivity", null}};
        for (String[] icon : icons) {
            // Icon ids are looked up by resource name, so the table can list them as strings.
            int id = dashboard.getResources().getIdentifier(icon[0], "id", dashboard.getPackageName());
            dashboard.findViewById(id).performClick();
            Intent started = shadowOf(dashboard).getNextStartedActivity();
            assertEquals(icon[0], "com.zalnotec.androidx.videoplayer.activities." + icon[1], started.getComponent().getClassName());
            // A null expected media_type skips the extra check here, whereas the shared menu check
            // requires the extra to be absent.
            if (icon[2] != null) {
                assertEquals(icon[2], started.getStringExtra("media_type"));
            }
        }
    }

    /**
     * Set by each test before the helpers run; home, cards and the preview helper read it.
     */
    private DashBoardActivity dashboard;

    /**
     * Searches the L19 fragment's child fragments and returns the first L19HomeFragment.
     */
    private L19HomeFragment home() {
        DashboardNineteenFragment l19 = (DashboardNineteenFragment) dashboard.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        for (Fragment f : l19.getChildFragmentManager().getFragments()) {
            if (f instanceof L19HomeFragment) {
                return (L19HomeFragment) f;
            }
        }
        throw new AssertionError("no home page");
    }

    /** The cards of a home row, once the rows are shown. */
    private List<ChannelCardView> cards(int row) throws InterruptedException {
        List<ChannelCardView> cards = new ArrayList<>();
        // Retried until the row's view exists and holds at least one card; the list is cleared on
        // each try so a partial pass leaves no duplicates.
        DashboardRule.await(() -> {
            BrowseRowNewFragment rows = home().getRows();
            VerticalGridView grid = rows == null ? null : rows.getVerticalGridView();
            // The child count bounds which row positions are attached; findViewByPosition then
            // fetches the row at that adapter position.
            if (grid == null || grid.getChildCount() <= row) {
                return false;
            }
            cards.clear();
            collect((ViewGroup) grid.getLayoutManager().findViewByPosition(row), cards);
            return !cards.isEmpty();
        });
        return cards;
    }

    /**
     * Depth-first, so cards come in view-tree order; a card's own children are not searched.
     */
    private static void collect(ViewGroup group, List<ChannelCardView> out) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ChannelCardView) {
                out.add((ChannelCardView) child);
            } else if (child instanceof ViewGroup) {
                collect((ViewGroup) child, out);
            }
        }
    }

    private ChannelCardView card(int row, String title) throws InterruptedException {
        for (ChannelCardView card : cards(row)) {
            // contentEquals compares the CharSequence title by content, so a styled title still
            // matches.
            if (title.contentEquals(card.getTitle())) {
                return card;
            }
        }
        throw new AssertionError("no card " + title + " in row " + row);
    }

    @Test
    public void homeTilesOpenWhatTheyName() throws Exception {
        rule.config("{\"theme_default_layout\":\"L19\"}");
        dashboard = rule.open(rule.loadPanel()).get();
        // this::card lets the shared checks find L19 cards by row and title.
        DashboardRule.assertMenuAndLiveRowOpen(dashboard, this::card);
    }

    private String previewText(int id) {
        // requireView throws if the preview fragment has no view yet.
        return ((TextView) home().getPreview().requireView().findViewById(id)).getText().toString();
    }

    @Test
    public void thePreviewShowsTheFocusedItem() throws Exception {
        rule.config("{\"theme_default_layout\":\"L19\"}");
        dashboard = rule.open(rule.loadPanel()).get();
        card(1, "City News").requestFocus();
        DashboardRule.await(() -> {
            // Each pass advances the main looper clock by 300 ms so delayed preview updates run,
            // while await's own sleeps give panel replies real time.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            return previewText(R.id.channel_name).equals("City News");
        });
        // City News is expected to be channel number 2.
        assertEquals("2", previewText(R.id.channel_number));

        // A movie: its details come from the panel.
        card(2, "The Long Chase").requestFocus();
        DashboardRule.await(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            return previewText(R.id.channel_plot).equals("Two couriers race across a city.");
        });
        assertEquals("The Long Chase", previewText(R.id.channel_name));
        // The date and genre come from the panel's movie info, joined by " | ".
        assertEquals("2021-05-01 | Action", previewText(R.id.running_time_direction));
    }

    @Test
    public void aChosenDefaultCategoryAndAHiddenMenuTileAreKept() throws Exception {
        rule.config("{\"theme_default_layout\":\"L19\"}");
        Intent intent = rule.loadPanel();
        dashboard = rule.open(intent).get();
        // The "+" card in the live row opens the category picker fragment.
        card(1, "+").performClick();
        CategoryAddFragment[] picker = new CategoryAddFragment[1];
        DashboardRule.await(() -> {
            picker[0] = (CategoryAddFragment) dashboard.getSupportFragmentManager().findFragmentByTag("CategoryAddFragment");
            return picker[0] != null && picker[0].getGridView() != null && picker[0].getGridView().getChildCount() > 0;
        });
        VerticalGridView grid = picker[0].getGridView();
        View sports = null;
        // The grid creates views only near its scroll position, so it scrolls to each index and
        // idles before looking that position up; the loop stops at the first Sports entry.
        for (int i = 0; i < grid.getAdapter().getItemCount() && sports == null; i++) {
            grid.scrollToPosition(i);
            DashboardRule.idle();
            View child = grid.getLayoutManager().findViewByPosition(i);
            if (child != null && "Sports".contentEquals(((TextView) child).getText())) {
                sports = child;
            }
        }
        sports.performClick();
        // Picking a category stores its name as the live category preference.
        DashboardRule.await(() -> "Sports".equals(MyApplication.getInstance().getPrefManager().getLiveCategory()));

        // The edit tile hides a menu tile; both stay so when the dashboard opens again.
        card(0, "Edit").performClick();
        DashboardRule.await(() -> dashboard.getSupportFragmentManager().findFragmentByTag("MenuAddRemoveFragment") != null);
        MenuAddRemoveFragment menus = (MenuAddRemoveFragment) dashboard.getSupportFragmentManager().findFragmentByTag("MenuAddRemoveFragment");
        DashboardRule.await(() -> menus.getGridView() != null && menus.getGridView().getChildCount() > 0);
        // The test expects position 0 to be the Search tile, menu constant 1, so clicking it must
        // store that tile as hidden.
        menus.getGridView().getLayoutManager().findViewByPosition(0).performClick();
        DashboardRule.await(() -> {
            for (MenuModel menu : AppDatabase.getInstance(dashboard).getMenus()) {
                if (menu.getMenuConstant() == 1) {
                    return !menu.isMenuShown();
                }
            }
            return false;
        });

        // Reopening builds a new activity from the same intent, so the hidden tile and the chosen
        // category must come from stored state.
        dashboard = rule.open(intent).get();
        List<String> menuTitles = new ArrayList<>();
        for (ChannelCardView card : cards(0)) {
            menuTitles.add(card.getTitle().toString());
        }
        assertTrue(menuTitles.toString(), menuTitles.contains("Live TV") && !menuTitles.contains("Search"));
        List<String> channels = new ArrayList<>();
        for (ChannelCardView card : cards(1)) {
            channels.add(card.getTitle().toString());
        }
        // The live row now lists the Sports channels followed by the "+" card.
        assertEquals(List.of("Sport One", "Sport Two", "+"), channels);
    }

    @Test
    public void theCategoryPickerComesBackAfterARotation() throws Exception {
        rule.config("{\"theme_default_layout\":\"L19\"}");
        ActivityController<DashBoardActivity> controller = rule.open(rule.loadPanel());
        dashboard = controller.get();
        card(1, "+").performClick();
        DashboardRule.await(() -> dashboard.getSupportFragmentManager().findFragmentByTag("CategoryAddFragment") != null);

        // recreate tears the activity down and rebuilds it, so the picker must be restored by the
        // fragment manager with its grid rebuilt.
        controller.recreate();
        dashboard = controller.get();
        CategoryAddFragment[] picker = new CategoryAddFragment[1];
        DashboardRule.await(() -> {
            picker[0] = (CategoryAddFragment) dashboard.getSupportFragmentManager().findFragmentByTag("CategoryAddFragment");
            return picker[0] != null && picker[0].getGridView() != null && picker[0].getGridView().getChildCount() > 0;
        });
        // The restored picker's first entry must still respond: its text becomes the live
        // category.
        TextView first = (TextView) picker[0].getGridView().getLayoutManager().findViewByPosition(0);
        first.performClick();
        DashboardRule.await(() -> first.getText().toString().equals(MyApplication.getInstance().getPrefManager().getLiveCategory()));
    }

    /**
     * Counts live threads named ExoPlayer:Playback; each ExoPlayer instance runs one, so the count
     * shows players left running.
     */
    private static int playbackThreads() {
        int count = 0;
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.isAlive() && thread.getName().equals("ExoPlayer:Playback")) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void aPreviewPlaysOnOnePlayer() throws Exception {
        rule.config("{\"theme_default_layout\":\"L19\"}");
        dashboard = rule.open(rule.loadPanel()).get();
        PlayerView view = home().getPreview().requireView().findViewById(R.id.player_view);
        Player first = view.getPlayer();
        // Baseline taken while only the first player exists.
        int players = playbackThreads();

        card(1, "City News").requestFocus();
        DashboardRule.await(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            return view.getPlayer() != first;
        });
        // Released players' threads end asynchronously, so poll for up to three seconds for the
        // count to return to the baseline; a new player is allowed only if the old one was
        // released.
        for (long end = System.currentTimeMillis() + 3000; playbackThreads() != players && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
        }
        assertEquals(players, playbackThreads());
    }

    @Test
    public void aSeriesInfoComingAfterTheFocusMovedOnIsNotShown() throws Exception {
        rule.config("{\"theme_default_layout\":\"L19\"}");
        dashboard = rule.open(rule.loadPanel()).get();
        @SuppressWarnings("unchecked")
        MutableLiveData<Object> selected = (MutableLiveData<Object>) ViewModelProviders.of(dashboard).get(BrowserViewModel.class).getSelectedItem();
        card(1, "City News").requestFocus();
        DashboardRule.await(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            return previewText(R.id.channel_name).equals("City News");
        });
        Object channel = selected.getValue();

        // The series reaches the preview, which asks the panel for its info; the channel is
        // selected again before the reply comes.
        card(3, "Hill Farm").requestFocus();
        DashboardRule.await(() -> {
            // Small 10 ms steps stop as soon as the series is selected, before its info reply is
            // handled.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            return selected.getValue() instanceof SeriesModel;
        });
        // After 100 ms the info request is in flight; selecting the channel again now makes the
        // later reply stale.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        selected.setValue(channel);
        // Real time for the reply to arrive on its background thread, then repeated idling to
        // deliver anything it posts.
        Thread.sleep(1000);
        for (int i = 0; i < 10; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        }
        assertEquals("City News", previewText(R.id.channel_name));
        // The plot stays empty because the late series info must not overwrite the channel's
        // preview.
        assertEquals("", previewText(R.id.channel_plot));
    }
}
