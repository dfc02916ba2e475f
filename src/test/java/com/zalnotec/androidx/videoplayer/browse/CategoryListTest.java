/*
 * Tests category browsing in CategoryListActivity under Robolectric. Before each test, Panel.load
 * inserts a portal connection and runs FetchDataActivity against the local server from
 * StubServerRule, so the database holds its categories. open() then starts the list with that
 * connection and a media_type extra. Rows are read through Panel.rows and Panel.row, which lay the
 * RecyclerView out and take each row's first text, while Panel.await idles the main looper until
 * the adapter shows the expected count. Several tests write to AppDatabase or MyApplication's
 * remote config before opening a list. Some depend on AsyncTask2 jobs running one at a time, in
 * order.
 */
package com.zalnotec.androidx.videoplayer.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.libsdk.networking.AsyncTask2;
import com.megatvplussmartv.main.purple.R;
import com.zalnotec.androidx.videoplayer.MyApplication;
import com.zalnotec.androidx.videoplayer.StubServerRule;
import com.zalnotec.androidx.videoplayer.activities.ArchiveActivity;
import com.zalnotec.androidx.videoplayer.activities.CategoryListActivity;
import com.zalnotec.androidx.videoplayer.activities.FetchDataActivity;
import com.zalnotec.androidx.videoplayer.activities.LiveTVActivity;
import com.zalnotec.androidx.videoplayer.activities.MovieSeriesActivity;
import com.zalnotec.androidx.videoplayer.activities.SportsPlayerActivity;
import com.zalnotec.androidx.videoplayer.database.AppDatabase;
import com.zalnotec.androidx.videoplayer.fragments.LiveCategoryFragment;
import com.zalnotec.androidx.videoplayer.models.ConnectionInfoModel;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CategoryListTest {

    @Rule
    public StubServerRule stub = new StubServerRule();
    /**
     * Reloaded for every test; its uid ties the direct database writes below to the same
     * connection.
     */
    private ConnectionInfoModel connection;

    @Before
    public void load() throws Exception {
        connection = Panel.load(stub);
    }

    /**
     * Returns the controller rather than the activity so tests can drive pause, resume, stop and
     * restart to force reloads.
     */
    private ActivityController<CategoryListActivity> open(String mediaType) {
        Intent intent = new Intent(MyApplication.getInstance(), CategoryListActivity.class)
                .putExtra("connectionInfoModel", connection).putExtra("media_type", mediaType);
        return Robolectric.buildActivity(CategoryListActivity.class, intent).setup();
    }

    private static RecyclerView list(CategoryListActivity activity) {
        // The same recycler id holds the categories for every media type, movies and series
        // included.
        return activity.findViewById(R.id.live_category_recycler);
    }

    /**
     * The adapter can be replaced after loading, so this waits for a non-null adapter with exactly
     * count items before reading. For example, after typing "SPO" a count of 1 keeps it from
     * reading the old four-row list.
     */
    private static List<String> shown(CategoryListActivity activity, int count) throws InterruptedException {
        Panel.await(() -> list(activity).getAdapter() != null && list(activity).getAdapter().getItemCount() == count);
        return Panel.rows(list(activity));
    }

    @Test
    public void eachMediaTypeListsItsCategories() throws Exception {
        assertEquals(List.of("News", "Sports", "Kids", "Radio"), shown(open("live").get(), 4));
        assertEquals(List.of("24/7 Classics"), shown(open("24_7").get(), 1));
        assertEquals(List.of("Action", "Comedy", "Documentary"), shown(open("movie").get(), 3));
        assertEquals(List.of("Drama", "Crime"), shown(open("series").get(), 2));
        // The guide mode lists the same categories as live.
        assertEquals(List.of("News", "Sports", "Kids", "Radio"), shown(open("epg").get(), 4));
        // Catch-up lists only the groups with a channel that keeps an archive.
        assertEquals(List.of("News", "Sports"), shown(open("catch_up").get(), 2));
    }

    @Test
    public void aCategoryOpensItsChannelsOrItems() throws Exception {
        CategoryListActivity live = open("live").get();
        shown(live, 4);
        // Panel.started fails unless the click launched LiveTVActivity, then builds that activity
        // from the launched intent so it receives the group extras.
        Panel.row(list(live), "News").performClick();
        LiveTVActivity channels = Panel.started(live, LiveTVActivity.class);
        RecyclerView channelList = channels.findViewById(R.id.recycler_channels);
        Panel.await(() -> channelList.getAdapter().getItemCount() == 3);
        // Channel rows read as number, two spaces, then name.
        assertEquals(List.of("1  World News 24", "2  City News", "3  Business Today"), Panel.rows(channelList));

        CategoryListActivity movies = open("movie").get();
        shown(movies, 3);
        Panel.row(list(movies), "Comedy").performClick();
        MovieSeriesActivity items = Panel.started(movies, MovieSeriesActivity.class);
        RecyclerView itemList = items.findViewById(R.id.recycler_items);
        Panel.await(() -> itemList.getAdapter().getItemCount() == 2);
        assertEquals(List.of("Uncle Fred Moves In", "Wrong Wedding"), Panel.rows(itemList));
    }

    @Test
    public void aPosterThatFailsToLoadLeavesThePlaceholder() throws Exception {
        CategoryListActivity movies = open("movie").get();
        shown(movies, 3);
        Panel.row(list(movies), "Comedy").performClick();
        // The launched intent is taken directly so a poster_image extra pointing at
        // /posters/none.png on the local server can be added before MovieSeriesActivity is built.
        Intent intent = StubServerRule.awaitStarted(movies).putExtra("poster_image", stub.server.baseUrl() + "/posters/none.png");
        MovieSeriesActivity items = Robolectric.buildActivity(MovieSeriesActivity.class, intent).setup().get();
        // Background tasks run in turn: once this one is done, the poster's is too.
        boolean[] done = {false};
        // doInBackground does nothing; only onPostExecute matters, flagging that the queue has
        // drained up to this task.
        new AsyncTask2<Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                return null;
            }

            @Override
            protected void onPostExecute(Void unused) {
                done[0] = true;
            }
        }.execute();
        Panel.await(() -> done[0]);
        // Passes when a drawable is set and it is not a BitmapDrawable with no bitmap; the message
        // prints the drawable on failure.
        assertTrue(String.valueOf(items.posterDrawable), items.posterDrawable != null
                && !(items.posterDrawable instanceof BitmapDrawable && ((BitmapDrawable) items.posterDrawable).getBitmap() == null));
    }

    @Test
    public void searchFindsByPartOfTheNameAndEmptySearchShowsAll() throws Exception {
        CategoryListActivity live = open("live").get();
        shown(live, 4);
        // The movie test below casts to the same fragment type, so it backs both live and movie
        // lists.
        LiveCategoryFragment fragment = (LiveCategoryFragment) live.currentFragment;
        fragment.pageHeader.searchButton.performClick();
        // "SPO" finds "Sports", so the match ignores case and can hit part of the name.
        fragment.pageHeader.searchField.setText("SPO");
        assertEquals(List.of("Sports"), shown(live, 1));
        fragment.pageHeader.searchField.setText("");
        assertEquals(List.of("News", "Sports", "Kids", "Radio"), shown(live, 4));
    }

    @Test
    public void sortChangesTheOrder() throws Exception {
        CategoryListActivity movies = open("movie").get();
        shown(movies, 3);
        LiveCategoryFragment fragment = (LiveCategoryFragment) movies.currentFragment;
        fragment.pageHeader.filterButton.performClick();
        // The Z to A option reverses the name order. Await compares rows instead of using shown()
        // because the count stays at three.
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_za).performClick();
        Panel.await(() -> Panel.rows(list(movies)).equals(List.of("Documentary", "Comedy", "Action")));
        fragment.pageHeader.filterButton.performClick();
        // The default option brings back the order the server gave: Action, Comedy, Documentary.
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_default).performClick();
        Panel.await(() -> Panel.rows(list(movies)).equals(List.of("Action", "Comedy", "Documentary")));
    }

    @Test
    public void aRowClickedWhileTheListReloadsOpensItsCategory() throws Exception {
        ActivityController<CategoryListActivity> controller = open("live");
        CategoryListActivity live = controller.get();
        shown(live, 4);
        // The row view is captured before the reload, so the click lands on the old adapter's row.
        View news = Panel.row(list(live), "News");
        // Background tasks run one at a time, in order: the reload waits behind this one.
        java.util.concurrent.CountDownLatch held = new java.util.concurrent.CountDownLatch(1);
        // This task blocks the worker until the latch opens. Because tasks run in order, the
        // reload queued by resume cannot start, and the click below happens mid-reload.
        new com.libsdk.networking.AsyncTask2<Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                try {
                    held.await();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return null;
            }
        }.execute();
        // finally opens the latch even if the click throws, so the worker is never left blocked.
        try {
            controller.pause().resume();
            news.performClick();
        } finally {
            held.countDown();
        }
        // Read without waiting: the launch must happen during the click itself, carrying the
        // clicked row's name.
        Intent opened = shadowOf(live).getNextStartedActivity();
        assertEquals(LiveTVActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("News", opened.getStringExtra("currentlySelectedGroupName"));
        // Once the held task is released, the reload finishes with the same four rows.
        assertEquals(List.of("News", "Sports", "Kids", "Radio"), shown(live, 4));
    }

    @Test
    public void theListReturnsToTheOpenedCategoryPastARowWithoutAName() throws Exception {
        // A raw categories row for this connection with a null name; the list must still show it
        // as a fifth row and keep working past it.
        android.content.ContentValues nameless = new android.content.ContentValues();
        nameless.put("connection_id", connection.getUid());
        nameless.put("kind", "live");
        nameless.put("type", "live");
        nameless.put("category_id", "99");
        nameless.putNull("category_name");
        nameless.put("position", -1);
        AppDatabase.getInstance(MyApplication.getInstance()).getWritableDatabase().insert("categories", null, nameless);
        ActivityController<CategoryListActivity> controller = open("live");
        CategoryListActivity live = controller.get();
        shown(live, 5);
        Panel.row(list(live), "Sports").performClick();
        assertEquals("Sports", shadowOf(live).getNextStartedActivity().getStringExtra("currentlySelectedGroupName"));
        // The old adapter is kept so the wait can tell when resume has swapped in a reloaded one.
        RecyclerView.Adapter<?> before = list(live).getAdapter();
        controller.pause().resume();
        Panel.await(() -> list(live).getAdapter() != before);
        // After returning from Sports, the reload must still count all five rows, nameless one
        // included.
        assertEquals(5, list(live).getAdapter().getItemCount());
    }

    @Test
    public void aListStartedAgainHandlesTheGuideBroadcastOnce() throws Exception {
        ActivityController<CategoryListActivity> controller = open("live");
        CategoryListActivity live = controller.get();
        shown(live, 4);
        // A full stop and restart cycle; a receiver registered again here must not act twice on
        // one broadcast.
        controller.pause().stop().restart().resume();
        live.sendBroadcast(new Intent("EPGSERVICE").putExtra("status", "completed").putExtra("from", "fetch"));
        Panel.await(live::isFinishing);
        // Two extra seconds of looper time let delayed work run, so a second start would show up
        // in the check below.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals("epg", shadowOf(live).getNextStartedActivity().getStringExtra("media_type"));
        // Exactly one start with media_type epg proves the broadcast was handled once.
        assertNull(shadowOf(live).getNextStartedActivity());
    }

    @Test
    public void exploreAllShowsAllAgainWhenTheSearchIsCleared() throws Exception {
        // Moves categories 1 and 2 under "Unknown"; the main list then drops News and Sports,
        // keeping Kids and Radio.
        AppDatabase.getInstance(MyApplication.getInstance()).updateLiveCategory(connection.getUid(), "Unknown", "1");
        AppDatabase.getInstance(MyApplication.getInstance()).updateLiveCategory(connection.getUid(), "Unknown", "2");
        CategoryListActivity live = open("live").get();
        assertEquals(List.of("Kids", "Radio"), shown(live, 2));
        LiveCategoryFragment fragment = (LiveCategoryFragment) live.currentFragment;
        // Explore all shows the moved categories instead of the main list.
        live.findViewById(R.id.btn_explore_all).performClick();
        Panel.await(() -> Panel.rows(list(live)).equals(List.of("News", "Sports")));
        fragment.pageHeader.searchButton.performClick();
        fragment.pageHeader.searchField.setText("SPO");
        assertEquals(List.of("Sports"), shown(live, 1));
        // Clearing the search returns to the explore-all pair, not to Kids and Radio.
        fragment.pageHeader.searchField.setText("");
        Panel.await(() -> list(live).getAdapter().getItemCount() == 2);
        assertEquals(List.of("News", "Sports"), Panel.rows(list(live)));
    }

    @Test
    public void aLockedCategoryAsksForThePinAndAWrongPinKeepsItShut() throws Exception {
        // Locks category 2, which is Sports, and sets the PIN the dialog checks against.
        AppDatabase.getInstance(MyApplication.getInstance()).updateLiveCategoryParental(connection.getUid(), "2", true);
        MyApplication.getInstance().getPrefManager().setPassword("1234");
        CategoryListActivity live = open("live").get();
        shown(live, 4);
        Panel.row(list(live), "Sports").performClick();
        Dialog pin = ShadowDialog.getLatestDialog();
        assertTrue(pin.isShowing());
        ((EditText) pin.findViewById(R.id.et_parental_pin)).setText("0000");
        // A wrong PIN keeps the dialog open, shows the error and launches nothing.
        pin.findViewById(R.id.btn_parental_ok).performClick();
        assertTrue(pin.isShowing());
        assertEquals(View.VISIBLE, pin.findViewById(R.id.txt_parental_error).getVisibility());
        assertNull(shadowOf(live).getNextStartedActivity());

        ((EditText) pin.findViewById(R.id.et_parental_pin)).setText("1234");
        // The same dialog accepts the right PIN and opens the locked category.
        pin.findViewById(R.id.btn_parental_ok).performClick();
        Intent opened = shadowOf(live).getNextStartedActivity();
        assertEquals(LiveTVActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("Sports", opened.getStringExtra("currentlySelectedGroupName"));
    }

    @Test
    public void archiveHidesACategoryAndArchiveActivityBringsItBack() throws Exception {
        ActivityController<CategoryListActivity> controller = open("series");
        CategoryListActivity series = controller.get();
        shown(series, 2);
        Panel.row(list(series), "Crime").performLongClick();
        // The long click opens a popup window, found through the application's shadow; its list
        // holds the menu entries.
        RecyclerView menu = shadowOf(MyApplication.getInstance()).getLatestPopupWindow().getContentView().findViewById(R.id.recycler_popup);
        assertEquals(List.of("Add to archive", "Close"), Panel.rows(menu));
        Panel.row(menu, "Add to archive").performClick();
        // An archived category leaves the series list at once.
        assertEquals(List.of("Drama"), shown(series, 1));

        Intent intent = new Intent(MyApplication.getInstance(), ArchiveActivity.class)
                .putExtra("connectionInfoModel", connection).putExtra("req_tag", "series");
        ArchiveActivity archive = Robolectric.buildActivity(ArchiveActivity.class, intent).setup().get();
        RecyclerView hidden = archive.findViewById(R.id.recycler_archive);
        // ArchiveActivity lists both series categories; clicking Crime clears its archive flag in
        // the database.
        Panel.await(() -> hidden.getAdapter().getItemCount() == 2);
        Panel.row(hidden, "Crime").performClick();
        // Index 1 of loadSeriesAll is Crime here, the second category in server order.
        Panel.await(() -> !AppDatabase.getInstance(archive).loadSeriesAll(connection.getUid(), false).get(1).isArchive());

        // Resuming reloads from the database, so Crime is back.
        controller.pause().resume();
        assertEquals(List.of("Drama", "Crime"), shown(series, 2));
    }

    @Test
    public void startUpArchiveOpensOnceAndADailyRefreshReloadsThroughFetchData() throws Exception {
        // The flag is the string "true", as the config model receives it from JSON.
        MyApplication.setRemoteConfig(new com.google.gson.Gson().fromJson("{\"startup_archive_category\": \"true\"}",
                com.zalnotec.androidx.videoplayer.models.RemoteConfigModel.class));
        Intent archive = shadowOf(open("movie").get()).getNextStartedActivity();
        assertEquals(ArchiveActivity.class.getName(), archive.getComponent().getClassName());
        assertEquals("movie", archive.getStringExtra("req_tag"));
        // A second opening with the same config launches nothing, so the archive opens only once.
        assertNull(shadowOf(open("movie").get()).getNextStartedActivity());

        // An empty config turns the startup archive off. Auto update with a long-past last update
        // date then makes the series list finish and hand over to FetchDataActivity.
        MyApplication.setRemoteConfig(new com.zalnotec.androidx.videoplayer.models.RemoteConfigModel());
        MyApplication.getInstance().getPrefManager().setSeriesAutoUpdate(true);
        MyApplication.getInstance().getPrefManager().setSeriesLastUpdateDate("01-Jan-2020");
        CategoryListActivity stale = open("series").get();
        Panel.await(stale::isFinishing);
        Intent refresh = shadowOf(stale).getNextStartedActivity();
        assertEquals(FetchDataActivity.class.getName(), refresh.getComponent().getClassName());
        assertEquals("series", refresh.getStringExtra("media_type"));
        // The isrefresh extra marks this as a refresh rather than a first load.
        assertTrue(refresh.getBooleanExtra("isrefresh", false));
    }

    @Test
    public void theHeaderRefreshesThroughFetchDataAndOpensTheSportsGuide() throws Exception {
        CategoryListActivity live = open("live").get();
        shown(live, 4);
        LiveCategoryFragment fragment = (LiveCategoryFragment) live.currentFragment;
        fragment.pageHeader.filterButton.performClick();
        // The OK button of the header's filter dialog starts a live refresh through
        // FetchDataActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        Intent refresh = shadowOf(live).getNextStartedActivity();
        assertEquals(FetchDataActivity.class.getName(), refresh.getComponent().getClassName());
        assertEquals("live", refresh.getStringExtra("media_type"));

        CategoryListActivity again = open("live").get();
        shown(again, 4);
        // In the live header, exploreAllButton is the button that opens the sports guide.
        TextView sports = ((LiveCategoryFragment) again.currentFragment).pageHeader.exploreAllButton;
        assertEquals(View.VISIBLE, sports.getVisibility());
        sports.performClick();
        SportsPlayerActivity guide = Panel.started(again, SportsPlayerActivity.class);
        String page = shadowOf((WebView) guide.findViewById(R.id.wv)).getLastLoadedUrl();
        // The guide page comes from the local server and carries a colors query.
        assertTrue(page, page.startsWith(stub.server.baseUrl() + "/sports_guide.html?colors="));
    }

    @Test
    public void theGuideProgressShowsWhileTheGuideLoadsAndTheListReopensInGuideMode() throws Exception {
        CategoryListActivity live = open("live").get();
        shown(live, 4);
        View progress = live.findViewById(R.id.progress_horizontal);
        // A running status must show the horizontal progress bar.
        live.sendBroadcast(new Intent("EPGSERVICE").putExtra("status", "running").putExtra("from", "fetch"));
        Panel.await(() -> progress.getVisibility() == View.VISIBLE);
        // Completion hides the bar, restarts the list with media_type epg and finishes this one.
        live.sendBroadcast(new Intent("EPGSERVICE").putExtra("status", "completed").putExtra("from", "fetch"));
        Panel.await(() -> progress.getVisibility() == View.GONE);
        Intent reopened = shadowOf(live).getNextStartedActivity();
        assertEquals("epg", reopened.getStringExtra("media_type"));
        assertTrue(live.isFinishing());
    }
}
