/*
 * Drives the detail screen under Robolectric, feeding it data from the panel that DashboardRule
 * serves. open builds the detail activity: it takes the connection from the intent that loadPanel
 * returns and an item found by a database search. Each test then polls with
 * NetflixDashboardTest.await until the asynchronously filled rows or text appear, and only then
 * asserts. Series tests read the episode rows child fragment stored under EPISODES_TAG, and two of
 * them push content groups into the activity's BrowserViewModel to see how the rows redraw. Clicks
 * are checked through the shadow's next started activity, which is either the video player or
 * another detail screen.
 */
package com.zalnotec.androidx.videoplayer.netflix;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.VerticalGridView;
import androidx.lifecycle.ViewModelProvider;

import com.megatvplussmartv.main.purple.R;
import com.zalnotec.androidx.videoplayer.MyApplication;
import com.zalnotec.androidx.videoplayer.activities.NetflixMovieSeriesDetailActivity;
import com.zalnotec.androidx.videoplayer.dashboard.DashboardRule;
import com.zalnotec.androidx.videoplayer.database.AppDatabase;
import com.zalnotec.androidx.videoplayer.fragments.NetflixMovieSeriesDetailFragment;
import com.zalnotec.androidx.videoplayer.fragments.netflix.NetflixEpisodeRow;
import com.zalnotec.androidx.videoplayer.models.BaseModel;
import com.zalnotec.androidx.videoplayer.models.ConnectionInfoModel;
import com.zalnotec.androidx.videoplayer.models.HomeContentGroup;
import com.zalnotec.androidx.videoplayer.models.PlayerModel;
import com.zalnotec.androidx.videoplayer.models.SeriesModel;
import com.zalnotec.androidx.videoplayer.models.VodModel;
import com.zalnotec.androidx.videoplayer.viewmodel.BrowserViewModel;
import com.zalnotec.androidx.videoplayer.views.ChannelCardView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import common.ViewModelFactory;

/**
 * The qualifiers make Robolectric resolve resources for a 1920 by 1080 dp landscape television, so
 * the TV layouts and their ids are the ones inflated.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-television")
public class NetflixDetailTest {

    @Rule
    public DashboardRule rule = new DashboardRule();

    /** The details NetflixBrowseRow opens for a movie or series of the panel, found by its name. */
    private NetflixMovieSeriesDetailActivity open(String kind, String name) throws Exception {
        rule.config("{\"theme_default_layout\":\"NUL\"}");
        MyApplication.getInstance().getPrefManager().setTmdbApiUrl(rule.server.baseUrl());
        MyApplication.getInstance().getPrefManager().setTmdbImageUrl(rule.server.baseUrl());
        // The connection is the extra of the intent that loadPanel returns. The search is scoped
        // by its uid. A kind of "movie" keeps only VodModel results, and any other kind keeps only
        // SeriesModel results. findFirst().get() throws NoSuchElementException when nothing
        // matches, which fails the test at once.
        ConnectionInfoModel connection = rule.loadPanel().getParcelableExtra("connectionInfoModel");
        BaseModel item = AppDatabase.getInstance(MyApplication.getInstance()).search(connection.getUid(), name).stream()
                .filter(m -> kind.equals("movie") ? m instanceof VodModel : m instanceof SeriesModel).findFirst().get();
        Intent intent = new Intent(MyApplication.getInstance(), NetflixMovieSeriesDetailActivity.class)
                .putExtra("connectionInfoModel", connection).putExtra("media_model", item).putExtra("adapterpos", 0);
        // setup() takes the activity through create, start and resume, so its detail fragment is
        // attached before the test reads it.
        return Robolectric.buildActivity(NetflixMovieSeriesDetailActivity.class, intent).setup().get();
    }

    /** The episode rows of the details, once their first rows are shown. */
    private static NetflixEpisodeRow rows(NetflixMovieSeriesDetailActivity detail) throws InterruptedException {
        // The rows fragment is looked up by tag in the detail fragment's child manager. The await
        // holds until its adapter exists and has at least one row, because the rows are filled
        // after the activity resumes.
        NetflixEpisodeRow rows = (NetflixEpisodeRow) ((NetflixMovieSeriesDetailFragment) detail.fragment)
                .getChildFragmentManager().findFragmentByTag(NetflixMovieSeriesDetailFragment.EPISODES_TAG);
        NetflixDashboardTest.await(() -> rows.getAdapter() != null && rows.getAdapter().size() > 0);
        return rows;
    }

    private static BrowserViewModel viewModel(NetflixMovieSeriesDetailActivity detail) {
        // The provider is scoped to the activity, so this returns the BrowserViewModel held in the
        // activity's ViewModelStore rather than a fresh one each call.
        return new ViewModelProvider(detail, ViewModelFactory.getInstance(detail)).get(BrowserViewModel.class);
    }

    private static PlayerModel played(NetflixMovieSeriesDetailActivity detail) {
        // getNextStartedActivity hands back and consumes the latest intent the activity started.
        // If nothing was started it returns null, and the next line fails with a
        // NullPointerException instead of an assertion.
        Intent started = shadowOf(detail).getNextStartedActivity();
        assertEquals("com.zalnotec.androidx.videoplayer.activities.VideoPlayerActivity", started.getComponent().getClassName());
        return started.getParcelableExtra("player_model");
    }

    @Test
    public void aSeriesListsItsEpisodesBySeasonAndAClickPlaysOne() throws Exception {
        NetflixMovieSeriesDetailActivity detail = open("series", "Hill Farm");
        NetflixMovieSeriesDetailFragment fragment = (NetflixMovieSeriesDetailFragment) detail.fragment;
        NetflixEpisodeRow rows = (NetflixEpisodeRow) fragment.getChildFragmentManager().findFragmentByTag(NetflixMovieSeriesDetailFragment.EPISODES_TAG);
        List<String> seasons = new ArrayList<>();
        // The list is cleared on every poll so that headers read from a half-filled adapter do not
        // pile up. The wait ends only once exactly two season rows are present.
        NetflixDashboardTest.await(() -> {
            seasons.clear();
            ObjectAdapter adapter = rows.getAdapter();
            for (int i = 0; adapter != null && i < adapter.size(); i++) {
                seasons.add(((ListRow) adapter.get(i)).getHeaderItem().getName());
            }
            return seasons.size() == 2;
        });
        assertEquals(List.of("Season 1", "Season 2"), seasons);
        // Season 1 holds three episode cards and Season 2 holds two.
        assertEquals(3, ((ListRow) rows.getAdapter().get(0)).getAdapter().size());
        assertEquals(2, ((ListRow) rows.getAdapter().get(1)).getAdapter().size());

        List<ChannelCardView> cards = new ArrayList<>();
        // Row 1 (Season 2) is selected without animation on every poll. findViewByPosition returns
        // null until the grid has laid that row out, so the cards are gathered again until both of
        // its episodes are found.
        NetflixDashboardTest.await(() -> {
            rows.setSelectedPosition(1, false);
            VerticalGridView grid = rows.getVerticalGridView();
            View row = grid.getLayoutManager().findViewByPosition(1);
            cards.clear();
            if (row != null) {
                collect((ViewGroup) row, cards);
            }
            return cards.size() == 2;
        });
        // Clicks the Season 2 card whose title ends in "Thaw". get() throws if no card has that
        // title.
        cards.stream().filter(c -> c.getTitle().toString().endsWith("Thaw")).findFirst().get().performClick();
        PlayerModel episode = played(detail);
        // The player title is built as series name, then season and episode as S2E2, then the
        // episode title, joined by " - ". The URL is the server's base URL followed by the series
        // path.
        assertEquals("Hill Farm - S2E2 - Thaw", episode.getMedia_name());
        assertEquals(rule.server.baseUrl() + "/series/demo/demo123/301202.mp4", episode.getMedia_url());
    }

    @Test
    public void aMovieShowsItsDetailsAndPlays() throws Exception {
        NetflixMovieSeriesDetailActivity detail = open("movie", "The Long Chase");
        TextView info = detail.findViewById(R.id.netflix_detail_info);
        // The info line joins date, genre and rating with " | ". It is polled until it equals the
        // values the served data gives this movie.
        NetflixDashboardTest.await(() -> info.getText().toString().equals("2021-05-01 | Action | 7.1"));
        detail.findViewById(R.id.btn_netflix_play).performClick();
        PlayerModel movie = played(detail);
        assertEquals("The Long Chase", movie.getMedia_name());
        assertEquals(rule.server.baseUrl() + "/movie/demo/demo123/201.mp4", movie.getMedia_url());
    }

    /**
     * Walks the view tree depth first and collects every ChannelCardView. The children of a card
     * are not searched, so nested cards would be missed.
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
    public void rowsWhoseGroupsAreAllEmptyShowNoDataFound() throws Exception {
        NetflixMovieSeriesDetailActivity detail = open("series", "Hill Farm");
        NetflixEpisodeRow rows = rows(detail);
        // One group whose list is empty is expected to collapse into a single row headed "No data
        // found" rather than an empty season row.
        viewModel(detail).setContentGroups(List.of(new HomeContentGroup("Season 1", List.of())));
        NetflixDashboardTest.await(() -> rows.getAdapter().size() == 1
                && "No data found".equals(((ListRow) rows.getAdapter().get(0)).getHeaderItem().getName()));
    }

    @Test
    public void aMovieCardInTheRowsOpensItsDetails() throws Exception {
        NetflixMovieSeriesDetailActivity detail = open("series", "Hill Farm");
        NetflixEpisodeRow rows = rows(detail);
        VodModel movie = (VodModel) AppDatabase.getInstance(MyApplication.getInstance()).search(detail.connectionInfoModel.getUid(), "Harbour Heist")
                .stream().filter(m -> m instanceof VodModel).findFirst().get();
        // The rows are replaced by one "Action" group holding a movie. Clicking a movie card
        // should open its details instead of playing it.
        viewModel(detail).setContentGroups(List.of(new HomeContentGroup("Action", List.of(movie))));
        List<ChannelCardView> cards = new ArrayList<>();
        NetflixDashboardTest.await(() -> {
            VerticalGridView grid = rows.getVerticalGridView();
            View row = grid.getLayoutManager().findViewByPosition(0);
            cards.clear();
            if (row != null) {
                collect((ViewGroup) row, cards);
            }
            // contentEquals compares the title's characters, so it holds whatever CharSequence
            // type getTitle returns.
            return cards.size() == 1 && "Harbour Heist".contentEquals(cards.get(0).getTitle());
        });
        cards.get(0).performClick();
        Intent started = shadowOf(detail).getNextStartedActivity();
        // Opening a movie from the rows starts another instance of this same activity, with the
        // movie passed as its media_model extra.
        assertEquals(NetflixMovieSeriesDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Harbour Heist", ((VodModel) started.getParcelableExtra("media_model")).getName());
    }
}
