/*
 * Exercises the dashboard in its "NUL" layout on a 1920x1080 television configuration. Before the
 * dashboard opens, the movie-info API and image URLs are pointed at DashboardRule's local server.
 * Every test reaches the fragment in fragment_container through openNul. From that fragment it
 * reaches the rows child by ROWS_TAG and the preview child by PREVIEW_TAG. A card is found by
 * selecting its row, taking that row's laid-out view and walking it for ChannelCardView children.
 * focus selects one item inside a row, which drives what the preview shows and plays. All waits
 * run the main looper through await.
 */
package com.zalnotec.androidx.videoplayer.netflix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.VerticalGridView;
import androidx.lifecycle.ViewModelProvider;
import androidx.media3.exoplayer.ExoPlayer;

import com.megatvplussmartv.main.purple.R;
import com.zalnotec.androidx.videoplayer.MyApplication;
import com.zalnotec.androidx.videoplayer.activities.DashBoardActivity;
import com.zalnotec.androidx.videoplayer.dashboard.DashboardRule;
import com.zalnotec.androidx.videoplayer.fragments.l19.CategoryAddFragment;
import com.zalnotec.androidx.videoplayer.fragments.netflix.NetFlixFragment;
import com.zalnotec.androidx.videoplayer.fragments.netflix.NetflixBrowseRow;
import com.zalnotec.androidx.videoplayer.fragments.netflix.NetflixChannelPreviewFragment;
import com.zalnotec.androidx.videoplayer.models.HomeContentGroup;
import com.zalnotec.androidx.videoplayer.models.LiveChannelModel;
import com.zalnotec.androidx.videoplayer.models.LiveChannelWithEpgModel;
import com.zalnotec.androidx.videoplayer.models.SeriesModel;
import com.zalnotec.androidx.videoplayer.models.VodModel;
import com.zalnotec.androidx.videoplayer.viewmodel.BrowserViewModel;
import com.zalnotec.androidx.videoplayer.views.ChannelCardView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import common.ViewModelFactory;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-television")
public class NetflixDashboardTest {

    @Rule
    public DashboardRule rule = new DashboardRule();

    private ActivityController<DashBoardActivity> controller;
    private DashBoardActivity dashboard;

    @Before
    public void openNul() throws Exception {
        // The layout choice and the URLs must be set before rule.open so the dashboard reads them
        // at start.
        rule.config("{\"theme_default_layout\":\"NUL\"}");
        MyApplication.getInstance().getPrefManager().setTmdbApiUrl(rule.server.baseUrl());
        MyApplication.getInstance().getPrefManager().setTmdbImageUrl(rule.server.baseUrl());
        controller = rule.open(rule.loadPanel());
        dashboard = controller.get();
    }

    /** Runs the main looper, its clock moving on, until the condition holds. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // Unlike an up-front check, the looper is idled for 50 ms before each test of the
        // condition, so it always runs at least once. The test fails after 20 seconds of wall
        // time.
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
        }
        throw new AssertionError("condition not met in time");
    }

    private NetFlixFragment nul() {
        return (NetFlixFragment) dashboard.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private NetflixBrowseRow rows() {
        return (NetflixBrowseRow) nul().getChildFragmentManager().findFragmentByTag(NetFlixFragment.ROWS_TAG);
    }

    private NetflixChannelPreviewFragment preview() {
        return (NetflixChannelPreviewFragment) nul().getChildFragmentManager().findFragmentByTag(NetFlixFragment.PREVIEW_TAG);
    }

    private List<String> headers() {
        List<String> names = new ArrayList<>();
        ObjectAdapter adapter = rows().getAdapter();
        // A rows fragment without an adapter yields an empty list, so header waits can poll before
        // the rows exist.
        for (int i = 0; adapter != null && i < adapter.size(); i++) {
            names.add(((ListRow) adapter.get(i)).getHeaderItem().getName());
        }
        return names;
    }

    private ChannelCardView card(int row, String title) throws InterruptedException {
        List<ChannelCardView> cards = new ArrayList<>();
        await(() -> {
            // A row's view exists only once the vertical grid has brought it in, so every round
            // reselects the row. The list is cleared and refilled each round so that it reflects
            // the latest layout.
            rows().setSelectedPosition(row, false);
            VerticalGridView grid = rows().getVerticalGridView();
            View rowView = grid == null ? null : grid.getLayoutManager().findViewByPosition(row);
            cards.clear();
            if (rowView != null) {
                collect((ViewGroup) rowView, cards);
            }
            return cards.stream().anyMatch(c -> title.contentEquals(c.getTitle()));
        });
        // The wait ended on a match in this same list, so the lookup finds a card.
        return cards.stream().filter(c -> title.contentEquals(c.getTitle())).findFirst().get();
    }

    /**
     * Depth-first search; it collects a ChannelCardView without descending into it.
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

    @Test
    public void nulShowsTheRowsOfTheDatabase() throws Exception {
        assertTrue(nul() != null);
        await(() -> headers().size() == 4);
        // The menu, then the first live, movie and series categories; the empty history is left out.
        assertEquals(List.of("Menu", "News", "Action", "Drama"), headers());
        // Row indices follow the header order: 1 is News, 2 is Action and 3 is Drama.
        card(1, "World News 24");
        card(2, "The Long Chase");
        card(2, "Harbour Heist");
        card(3, "Hill Farm");
        card(3, "+");
    }

    @Test
    public void eachTileOpensWhatItNames() throws Exception {
        DashboardRule.assertMenuAndLiveRowOpen(dashboard, this::card);

        // A movie and a series open their details; the "+" tile chooses the row's category.
        card(2, "Harbour Heist").performClick();
        // The shadow hands back started intents one at a time in order, so each click's intent is
        // read right after it.
        Intent movie = shadowOf(dashboard).getNextStartedActivity();
        assertEquals("com.zalnotec.androidx.videoplayer.activities.NetflixMovieSeriesDetailActivity", movie.getComponent().getClassName());
        assertEquals("Harbour Heist", ((VodModel) movie.getParcelableExtra("media_model")).getName());
        card(3, "Hill Farm").performClick();
        Intent series = shadowOf(dashboard).getNextStartedActivity();
        assertEquals("Hill Farm", ((SeriesModel) series.getParcelableExtra("media_model")).getName());
        card(3, "+").performClick();
        await(() -> dashboard.getSupportFragmentManager().findFragmentByTag("CategoryAddFragment") instanceof CategoryAddFragment);
    }

    @Test
    public void thePreviewShowsTheFocusedItemAndItsTitleLogo() throws Exception {
        // The views are looked up once, and the waits re-read their current content.
        View preview = nul().requireView().findViewById(R.id.netflix_preview_container);
        TextView title = preview.findViewById(R.id.title_text);
        TextView info = preview.findViewById(R.id.info_text);
        ImageView logo = preview.findViewById(R.id.preview_title);
        await(() -> headers().size() == 4);

        focus(2, 0);
        // The info line is expected as the date and the genre joined by " | ".
        await(() -> "The Long Chase".contentEquals(title.getText()) && info.getText().toString().equals("2021-05-01 | Action")
                && logo.getDrawable() != null);

        // A series' logo is found by its name; one with no English logo shows none.
        focus(3, 1);
        await(() -> "The Night Shift".contentEquals(title.getText()) && info.getText().toString().startsWith("2021-03-02"));
        assertTrue(logo.getDrawable() == null);
        focus(3, 0);
        await(() -> "Hill Farm".contentEquals(title.getText()) && logo.getDrawable() != null);
    }

    private void focus(int row, int item) throws InterruptedException {
        // The task selects the given item inside the row once the row is selected. With smooth
        // scrolling off, this happens without animation.
        ListRowPresenter.SelectItemViewHolderTask task = new ListRowPresenter.SelectItemViewHolderTask(item);
        task.setSmoothScroll(false);
        rows().setSelectedPosition(row, false, task);
    }

    @Test
    public void aPlainChannelPreviewsItsLiveStream() throws Exception {
        await(() -> headers().size() == 4);
        // Takes the first channel of the News row and replaces the content groups with a single
        // group holding only it. It is then expected as a card in row 0.
        LiveChannelModel channel = ((LiveChannelWithEpgModel) ((ListRow) rows().getAdapter().get(1)).getAdapter().get(0)).getLiveTVModel();
        new ViewModelProvider(dashboard, ViewModelFactory.getInstance(dashboard)).get(BrowserViewModel.class)
                .setContentGroups(List.of(new HomeContentGroup("News", List.of(channel))));
        ChannelCardView card = card(0, channel.getName());
        focus(0, 0);
        await(() -> rows().getFocusedItem() == channel);
        // Runs the selection runnable at once. The card's preview URI is then built as
        // base/live/demo/demo123/<stream_id>.ts.
        rows().getSelectionRunnable().run();
        assertEquals(Uri.parse(rule.server.baseUrl() + "/live/demo/demo123/" + channel.getStream_id() + ".ts"), card.getPreviewUri());
    }

    @Test
    public void eachPreviewReleasesThePlayerBeforeIt() throws Exception {
        NetflixChannelPreviewFragment preview = preview();
        await(() -> headers().size() == 4);
        focus(1, 0);
        // The preview's first player is kept so it can be compared once another item takes focus.
        await(() -> preview.getPlayer() != null && preview.getPlayer().getCurrentMediaItem() != null);
        ExoPlayer first = preview.getPlayer();

        focus(2, 0);
        await(() -> preview.getPlayer() != first && preview.getPlayer().getCurrentMediaItem() != null);
        // A released ExoPlayer ends its playback thread, so the thread dying shows that the first
        // player was released after the second one appeared.
        await(() -> !first.getPlaybackLooper().getThread().isAlive());
    }

    @Test
    public void aPreviewWhoseInfoArrivesAfterTheDashboardStoppedDoesNotPlay() throws Exception {
        NetflixChannelPreviewFragment preview = preview();
        await(() -> headers().size() == 4);
        focus(2, 0);
        // The movie's info is being fetched when the user leaves.
        await(() -> preview.getPreviewItem() instanceof VodModel);
        // Pauses and stops the dashboard while the movie's info is still arriving. Then three
        // seconds of looper time pass with no condition. The preview must still hold the same
        // player object, so no new player was made for the late info.
        controller.pause().stop();
        ExoPlayer stopped = preview.getPlayer();
        for (long end = System.currentTimeMillis() + 3000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(preview.getPlayer() == stopped);
    }
}
