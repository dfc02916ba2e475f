/*
 * Builds the dashboard rows on a background thread and publishes them, with the focused item,
 * through LiveData that several fragments observe. refreshData marks progress, runs loadRows on
 * the shared LOADER thread, then posts the result back to the main looper so every setValue
 * happens on the main thread. loadRows always yields a menu row ending in an Edit tile; with a
 * connection it adds live, movie and series rows, each closed by a "+" tile, and a recently viewed
 * row. Focus is debounced: setSelectedObject publishes after 150 ms, and a newer call cancels the
 * pending one.
 */
package com.zalnotec.androidx.videoplayer.viewmodel;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zalnotec.androidx.videoplayer.MyApplication;
import com.zalnotec.androidx.videoplayer.database.AppDatabase;
import com.zalnotec.androidx.videoplayer.models.BaseModel;
import com.zalnotec.androidx.videoplayer.models.ConnectionInfoModel;
import com.zalnotec.androidx.videoplayer.models.HistoryModel;
import com.zalnotec.androidx.videoplayer.models.HomeContentGroup;
import com.zalnotec.androidx.videoplayer.models.LiveChannelModel;
import com.zalnotec.androidx.videoplayer.models.LiveChannelWithEpgModel;
import com.zalnotec.androidx.videoplayer.models.MenuModel;
import com.zalnotec.androidx.videoplayer.models.SeriesModel;
import com.zalnotec.androidx.videoplayer.models.VodModel;
import com.zalnotec.androidx.videoplayer.utils.PrefManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import common.BrowseTab;
import common.DashboardPage;
import kotlin.Pair;

/**
 * The dashboard home's data, shared by its fragments: the rows (menu tiles, the default live,
 * movie and series categories, each with a "+" tile to choose that default, and the recently
 * viewed), loaded from the database for the dashboard's connection, and the focused item that the
 * preview shows.
 */
public class BrowserViewModel extends ViewModel {

    /** The menu constant of the tile that shows or hides menu tiles. */
    public static final int MENU_EDIT = 101;
    /**
     * Name set on the placeholder tile that ends the live, movie and series rows, which sets it
     * apart from the loaded items in those rows.
     */
    public static final String ADD_TILE = "+";

    /**
     * One daemon thread shared by every instance because the field is static, so loads from all
     * view models run one after another in submission order. As a daemon thread it does not keep
     * the process alive.
     */
    private static final ExecutorService LOADER = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "BrowserViewModel");
        thread.setDaemon(true);
        return thread;
    });

    /**
     * Used only to get the database instance in loadRows.
     */
    private final Context context;
    /**
     * May be null; loadRows then builds only the menu row.
     */
    private final ConnectionInfoModel connection;
    /**
     * Carries load results and the delayed selection onto the main thread, where LiveData.setValue
     * must be called.
     */
    private final Handler main = new Handler(Looper.getMainLooper());

    /**
     * Holds the full row list from the last load, or the groups given to setContentGroups;
     * getContentGroups returns this same object.
     */
    private final MutableLiveData<List<HomeContentGroup>> homeContent = new MutableLiveData<>();
    private final MutableLiveData<List<HomeContentGroup>> tabState = new MutableLiveData<>();
    private final MutableLiveData<List<HomeContentGroup>> liveState = new MutableLiveData<>();
    private final MutableLiveData<List<HomeContentGroup>> seriesState = new MutableLiveData<>();
    private final MutableLiveData<List<HomeContentGroup>> vodState = new MutableLiveData<>();
    private final MutableLiveData<List<HomeContentGroup>> historyState = new MutableLiveData<>();
    /**
     * Only ever set to false, when a load finishes.
     */
    private final MutableLiveData<Boolean> loadingState = new MutableLiveData<>();
    private final MutableLiveData<String> errorState = new MutableLiveData<>();
    private final MutableLiveData<Integer> positionState = new MutableLiveData<>();
    /**
     * Receives the focused item 150 ms after setSelectedObject, unless a newer selection or
     * clearPending cancels it first.
     */
    private final MutableLiveData<Object> selectedItem = new MutableLiveData<>();
    private final MutableLiveData<Boolean> progressLiveData = new MutableLiveData<>();

    /**
     * The delayed publish waiting on the main handler, or null when none is pending; kept so it
     * can be removed from the handler.
     */
    private Runnable pendingSelection;
    private DashboardPage currentPage = DashboardPage.HOME;
    /**
     * A (place, size) pair; it stays (0, 0) until an item reports focus.
     */
    private Pair<Integer, Integer> rowPosition = new Pair<>(0, 0);
    /**
     * Last value passed to setPosition, readable at once without observing positionState.
     */
    private int focusedRow;

    public BrowserViewModel(Context context, ConnectionInfoModel connection) {
        this.context = context;
        this.connection = connection;
    }

    public ConnectionInfoModel getConnection() {
        return connection;
    }

    public LiveData<List<HomeContentGroup>> getHomeContent() {
        return homeContent;
    }

    public LiveData<List<HomeContentGroup>> getTabState() {
        return tabState;
    }

    public LiveData<List<HomeContentGroup>> getLiveState() {
        return liveState;
    }

    public LiveData<List<HomeContentGroup>> getSeriesState() {
        return seriesState;
    }

    public LiveData<List<HomeContentGroup>> getVodState() {
        return vodState;
    }

    public LiveData<List<HomeContentGroup>> getHistoryState() {
        return historyState;
    }

    public LiveData<Boolean> getLoadingState() {
        return loadingState;
    }

    public LiveData<String> getErrorState() {
        return errorState;
    }

    public LiveData<Integer> getPositionState() {
        return positionState;
    }

    public LiveData<Object> getSelectedItem() {
        return selectedItem;
    }

    /** True while the rows are being loaded. */
    public LiveData<Boolean> getProgressLiveData() {
        return progressLiveData;
    }

    /**
     * Fixed to the home tab's type, unlike getCurrentType, which follows getSelectedType.
     */
    public String getCurrentTabType() {
        return BrowseTab.HOME.getType();
    }

    public void setCurrentPage(DashboardPage page) {
        currentPage = page;
    }

    public DashboardPage getCurrentPage() {
        return currentPage;
    }

    /**
     * Every call reloads all rows through refreshData.
     */
    public void loadData() {
        refreshData();
    }

    /** Loads the rows again from the database. */
    public void refreshData() {
        // Set before the work is queued so observers show progress at once; setValue means this
        // must be called on the main thread.
        progressLiveData.setValue(true);
        // Overlapping refreshes queue on the single loader thread and each publishes in turn, so
        // the last one queued sets the final rows.
        LOADER.execute(() -> {
            List<HomeContentGroup> rows = loadRows();
            // On the main thread the rows are set first, then progress and loading are cleared,
            // all within one message.
            main.post(() -> {
                homeContent.setValue(rows);
                progressLiveData.setValue(false);
                loadingState.setValue(false);
            });
        });
    }

    /**
     * Like clearLiveChannels, clearVodItems and clearSeriesItems, this reloads all rows through
     * refreshData.
     */
    public void reloadMenus() {
        refreshData();
    }

    public void clearLiveChannels() {
        refreshData();
    }

    public void clearVodItems() {
        refreshData();
    }

    public void clearSeriesItems() {
        refreshData();
    }

    /** Which kind of item has focus: 0 menu, 1 live, 2 movie, 3 series. The menu row is row 0. */
    public void setPosition(int position) {
        // Stored before publishing, so an observer that calls getFocusedRow inside its callback
        // already sees the new value.
        focusedRow = position;
        positionState.setValue(position);
    }

    public int getFocusedRow() {
        return focusedRow;
    }

    /** The focused item's place in its row (1-based) and the row's size. */
    public void setRowPosition(Pair<Integer, Integer> position) {
        // Only stored; no LiveData is notified of the change.
        rowPosition = position;
    }

    public Pair<Integer, Integer> getRowPosition() {
        return rowPosition;
    }

    /** The focused item; the preview gets it once focus has rested on it for a moment. */
    public void setSelectedObject(Object item) {
        // The previous pending item is cancelled first, so only the last focus change reaches the
        // preview: moving over three cards 50 ms apart publishes only the third, 150 ms after the
        // last move.
        clearPending();
        pendingSelection = () -> {
            // Clears itself before publishing, so a later clearPending does not try to remove a
            // callback that has already run.
            pendingSelection = null;
            selectedItem.setValue(item);
        };
        main.postDelayed(pendingSelection, 150);
    }

    /** Drops a focused item not yet handed to the preview. */
    public void clearPending() {
        // Only cancels a pending item; an item already published stays in selectedItem.
        if (pendingSelection != null) {
            main.removeCallbacks(pendingSelection);
            pendingSelection = null;
        }
    }

    /**
     * Runs on the loader thread and reads the database and preferences, returning rows in a fixed
     * order: menu, live, movies, series, recently viewed.
     */
    private List<HomeContentGroup> loadRows() {
        List<HomeContentGroup> rows = new ArrayList<>();
        AppDatabase db = AppDatabase.getInstance(context);
        PrefManager prefs = MyApplication.getInstance().getPrefManager();

        List<Object> menus = new ArrayList<>();
        // Keeps only the menus marked shown, in the order the database returns them.
        for (MenuModel menu : db.getMenus()) {
            if (menu.isMenuShown()) {
                menus.add(menu);
            }
        }
        // The Edit tile goes last; its final argument is the count of shown menus before it, so
        // four shown menus pass 4.
        menus.add(new MenuModel(MENU_EDIT, "Edit", true, menus.size()));
        rows.add(new HomeContentGroup("Menu", menus));
        // Without a connection there is no uid to query, so the content rows are left out.
        if (connection == null) {
            return rows;
        }
        long uid = connection.getUid();

        // The category falls back from the connection's default to the saved preference to the
        // first live category in the database; null and empty both move on to the next choice. All
        // three arguments are evaluated up front, so the database query runs even when a default
        // is set.
        String live = firstOf(connection.getDefaultLiveCategoryL19(), prefs.getLiveCategory(), db.getFirstCategoryName(uid, "live"));
        List<Object> channels = new ArrayList<>();
        // With no category found, the row holds only the "+" tile and is titled "Live TV".
        if (live != null) {
            channels.addAll(db.getChannelsWithEpgByGroupForPicker(uid, live));
        }
        // The add tile wraps a channel named "+", so it has the same type as the EPG items before
        // it.
        channels.add(addTile(new LiveChannelWithEpgModel()));
        rows.add(new HomeContentGroup(live != null ? live : "Live TV", channels));

        String movie = firstOf(connection.getDefaultVodCategoryL19(), prefs.getVodCategory(), db.getFirstCategoryName(uid, "movie"));
        List<Object> movies = new ArrayList<>();
        if (movie != null) {
            movies.addAll(db.getVodsOfCategory(uid, movie));
        }
        // Same closing tile for movies, here a bare VodModel named "+".
        VodModel addMovie = new VodModel();
        addMovie.setName(ADD_TILE);
        movies.add(addMovie);
        rows.add(new HomeContentGroup(movie != null ? movie : "Movies", movies));

        String series = firstOf(connection.getDefaultSeriesCategoryL19(), prefs.getSeriesCategory(), db.getFirstCategoryName(uid, "series"));
        List<Object> shows = new ArrayList<>();
        if (series != null) {
            shows.addAll(db.getSeriesOfCategoryName(uid, series));
        }
        // And for series, a SeriesModel named "+"; the row is titled "Series" when no category is
        // found.
        SeriesModel addSeries = new SeriesModel();
        addSeries.setName(ADD_TILE);
        shows.add(addSeries);
        rows.add(new HomeContentGroup(series != null ? series : "Series", shows));

        List<Object> recent = new ArrayList<>();
        // Each history entry is resolved to its item. Entries that resolve to null are skipped,
        // and live channels are wrapped in the EPG model so they match the live row's item type.
        for (HistoryModel history : db.getHistoryEntries(uid)) {
            BaseModel item = db.getHistoryItem(uid, history);
            if (item instanceof LiveChannelModel) {
                LiveChannelWithEpgModel channel = new LiveChannelWithEpgModel();
                channel.setLiveTVModel((LiveChannelModel) item);
                recent.add(channel);
            } else if (item != null) {
                recent.add(item);
            }
        }
        // Added even when empty, so with a connection there are always five rows.
        rows.add(new HomeContentGroup("Recently Viewed", recent));
        return rows;
    }

    /**
     * Fills the given tile with a "+" channel and returns it, so it can be passed straight to add.
     */
    private static LiveChannelWithEpgModel addTile(LiveChannelWithEpgModel tile) {
        LiveChannelModel channel = new LiveChannelModel();
        channel.setName(ADD_TILE);
        tile.setLiveTVModel(channel);
        return tile;
    }

    /**
     * Returns the first value that is neither null nor empty, or null when none is; for example
     * (null, "", "News") gives "News".
     */
    private static String firstOf(String... values) {
        for (String value : values) {
            if (value != null && !value.isEmpty()) {
                return value;
            }
        }
        return null;
    }

    @Override
    protected void onCleared() {
        // Cancels any delayed selection so it cannot post to selectedItem after the model is
        // cleared.
        clearPending();
    }

    // ---- The NUL layout's rows (NetflixBrowseRow) and its details' episode rows (NetflixEpisodeRow),
    // which ask for the same things under their own names ----

    private final MutableLiveData<List<HomeContentGroup>> homeContentRefresh = new MutableLiveData<>();
    private final MutableLiveData<List<HomeContentGroup>> filteredContent = new MutableLiveData<>();
    private final MutableLiveData<List<HomeContentGroup>> firstRowContent = new MutableLiveData<>();
    private final MutableLiveData<List<HomeContentGroup>> firstRowRefresh = new MutableLiveData<>();
    private final MutableLiveData<List<HomeContentGroup>> secondRowContent = new MutableLiveData<>();
    private final MutableLiveData<List<HomeContentGroup>> thirdRowContent = new MutableLiveData<>();
    private final MutableLiveData<List<HomeContentGroup>> extraRowsContent = new MutableLiveData<>();
    private final MutableLiveData<Boolean> focusFirstRow = new MutableLiveData<>();
    private final MutableLiveData<Object> homeSelected = new MutableLiveData<>();
    private final MutableLiveData<Integer> seriesIndex = new MutableLiveData<>();
    private final MutableLiveData<Integer> scrollToRow = new MutableLiveData<>();
    /**
     * Starts at HOME, so getCurrentType has a value before anyone sets one.
     */
    private final MutableLiveData<BrowseTab> selectedType = new MutableLiveData<>(BrowseTab.HOME);
    private final MutableLiveData<Object> stopPreview = new MutableLiveData<>();
    private int selectedRowIndex;
    private boolean compact;

    /** The rows, loaded again (the same rows as getHomeContent). */
    public LiveData<List<HomeContentGroup>> getHomeContentRefresh() {
        return homeContentRefresh;
    }

    /**
     * The same LiveData as getHomeContentRefresh, so observers of either see the same updates.
     */
    public LiveData<List<HomeContentGroup>> getUpdatedContentGroups() {
        return homeContentRefresh;
    }

    /** The rows shown: the home rows, or on a series' details its seasons' episodes (setContentGroups). */
    public LiveData<List<HomeContentGroup>> getContentGroups() {
        return homeContent;
    }

    /** Shows these rows in place of the loaded ones (a series' seasons, each a group of episodes). */
    public void setContentGroups(List<HomeContentGroup> groups) {
        // Replaces the observed rows at once and must be called on the main thread; a later
        // refreshData overwrites them with loaded rows.
        homeContent.setValue(groups);
    }

    public LiveData<List<HomeContentGroup>> getFilteredContentGroups() {
        return filteredContent;
    }

    /** One row in place of row 0, 1 or 2 (its first group). */
    public LiveData<List<HomeContentGroup>> getFirstRowContent() {
        return firstRowContent;
    }

    /**
     * The same object as getFirstRowContent, just as each Update getter below returns its Content
     * counterpart.
     */
    public LiveData<List<HomeContentGroup>> getFirstRowUpdate() {
        return firstRowContent;
    }

    public LiveData<List<HomeContentGroup>> getFirstRowRefresh() {
        return firstRowRefresh;
    }

    public LiveData<List<HomeContentGroup>> getSecondRowContent() {
        return secondRowContent;
    }

    public LiveData<List<HomeContentGroup>> getSecondRowUpdate() {
        return secondRowContent;
    }

    public LiveData<List<HomeContentGroup>> getThirdRowContent() {
        return thirdRowContent;
    }

    public LiveData<List<HomeContentGroup>> getThirdRowUpdate() {
        return thirdRowContent;
    }

    /** Rows to add below the shown ones. */
    public LiveData<List<HomeContentGroup>> getExtraRowsContent() {
        return extraRowsContent;
    }

    /**
     * The same object as getExtraRowsContent.
     */
    public LiveData<List<HomeContentGroup>> getEpisodeGroups() {
        return extraRowsContent;
    }

    /** True: the first row takes focus at its first item. */
    public LiveData<Boolean> getFocusFirstRow() {
        return focusFirstRow;
    }

    /**
     * The same object as getFocusFirstRow.
     */
    public LiveData<Boolean> getScrollToStart() {
        return focusFirstRow;
    }

    /** The home tab was chosen again: back to the first item. */
    public LiveData<Object> getHomeSelected() {
        return homeSelected;
    }

    /**
     * The same object as getHomeSelected.
     */
    public LiveData<Object> getHomeRefresh() {
        return homeSelected;
    }

    public LiveData<Integer> getSeriesIndex() {
        return seriesIndex;
    }

    /**
     * The same object as getSeriesIndex.
     */
    public LiveData<Integer> getSelectedIndexChange() {
        return seriesIndex;
    }

    public LiveData<Integer> getScrollToRow() {
        return scrollToRow;
    }

    /** HOME for the home rows; SHOWS where the rows are a series' episodes, which are not reloaded. */
    public LiveData<BrowseTab> getSelectedType() {
        return selectedType;
    }

    public void setSelectedType(BrowseTab type) {
        selectedType.setValue(type);
    }

    public String getCurrentType() {
        // Falls back to the home tab's type if the value was set to null.
        BrowseTab type = selectedType.getValue();
        return type != null ? type.getType() : BrowseTab.HOME.getType();
    }

    /**
     * Same result as getCurrentType.
     */
    public String getCurrentPageType() {
        return getCurrentType();
    }

    /** Told when the preview should stop playing and clear. */
    public LiveData<Object> getStopPreview() {
        return stopPreview;
    }

    /**
     * Like clearPlaybackPositions, this only cancels the pending focused item; selectedItem keeps
     * its last value.
     */
    public void resetSelection() {
        clearPending();
    }

    public void clearPlaybackPositions() {
        clearPending();
    }

    /**
     * setSelectedRowType and setSelectedTab both go through setPosition, updating focusedRow and
     * positionState.
     */
    public void setSelectedRowType(int position) {
        setPosition(position);
    }

    public void setSelectedTab(int position) {
        setPosition(position);
    }

    /**
     * updateItemPosition and setScrollPosition both store the pair through setRowPosition.
     */
    public void updateItemPosition(Pair<Integer, Integer> position) {
        setRowPosition(position);
    }

    public void setScrollPosition(Pair<Integer, Integer> position) {
        setRowPosition(position);
    }

    /**
     * selectItem and setSelectedItem both use the 150 ms delayed publish of setSelectedObject.
     */
    public void selectItem(Object item) {
        setSelectedObject(item);
    }

    public void setSelectedItem(Object item) {
        setSelectedObject(item);
    }

    /**
     * Reloads all rows, the same as refreshData.
     */
    public void refresh() {
        refreshData();
    }

    /** The focused row of the episode rows. */
    public void setSelectedIndex(int index) {
        selectedRowIndex = index;
    }

    public void setCompact(boolean compact) {
        this.compact = compact;
    }
}
