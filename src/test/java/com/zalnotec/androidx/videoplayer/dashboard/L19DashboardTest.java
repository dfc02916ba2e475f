package com.zalnotec.androidx.videoplayer.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.leanback.widget.ListRowView;
import androidx.leanback.widget.VerticalGridView;

import com.zalnotec.androidx.videoplayer.fragments.l19.BrowseRowNewFragment;
import com.zalnotec.androidx.videoplayer.fragments.l19.ChannelPreviewFragment;
import com.zalnotec.androidx.videoplayer.fragments.l19.L19HomeFragment;
import com.zalnotec.androidx.videoplayer.fragments.l19.MenuAddRemoveFragment;
import com.zalnotec.androidx.videoplayer.views.ChannelCardView;

import java.util.ArrayList;
import java.util.List;

import com.megatvplussmartv.main.purple.R;
import com.zalnotec.androidx.videoplayer.activities.DashBoardActivity;
import com.zalnotec.androidx.videoplayer.fragments.l19.DashboardNineteenFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w3000dp-h1080dp-land-television")
public class L19DashboardTest {

    @Rule
    public DashboardRule rule = new DashboardRule();

    @Test
    public void headerIconsOpenWhatTheyName() throws Exception {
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
            int id = dashboard.getResources().getIdentifier(icon[0], "id", dashboard.getPackageName());
            dashboard.findViewById(id).performClick();
            Intent started = shadowOf(dashboard).getNextStartedActivity();
            assertEquals(icon[0], "com.zalnotec.androidx.videoplayer.activities." + icon[1], started.getComponent().getClassName());
            if (icon[2] != null) {
                assertEquals(icon[2], started.getStringExtra("media_type"));
            }
        }
    }

    private DashBoardActivity dashboard;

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
        DashboardRule.await(() -> {
            BrowseRowNewFragment rows = home().getRows();
            VerticalGridView grid = rows == null ? null : rows.getVerticalGridView();
            if (grid == null || grid.getChildCount() <= row) {
                return false;
            }
            cards.clear();
            collect((ViewGroup) grid.getLayoutManager().findViewByPosition(row), cards);
            return !cards.isEmpty();
        });
        return cards;
    }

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
            card(0, tile[0]).performClick();
            Intent started = shadowOf(dashboard).getNextStartedActivity();
            assertEquals(tile[0], "com.zalnotec.androidx.videoplayer.activities." + tile[1], started.getComponent().getClassName());
            assertEquals(tile[0], tile[2], started.getStringExtra("media_type"));
        }
        card(0, "Edit").performClick();
        DashboardRule.idle();
        assertTrue(dashboard.getSupportFragmentManager().findFragmentByTag("MenuAddRemoveFragment") instanceof MenuAddRemoveFragment);

        // The live row: its channels play full screen in their group.
        card(1, "World News 24").performClick();
        Intent live = shadowOf(dashboard).getNextStartedActivity();
        assertEquals("com.zalnotec.androidx.videoplayer.activities.LiveTVActivity", live.getComponent().getClassName());
        assertEquals("live_fullscreen", live.getStringExtra("media_type"));
        assertEquals("News", live.getStringExtra("currentlySelectedGroupName"));
    }
}
