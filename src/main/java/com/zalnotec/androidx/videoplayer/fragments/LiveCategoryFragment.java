/*
 * Shows a grid of categories for one connection and one media type (live, 24/7, EPG, catch-up,
 * movies, series, or one series' seasons) and opens the matching screen when a category is picked.
 * The categories are read from the local database on background tasks. rebindData picks a load
 * task from mediaType. Each task fills channelList and ends in setChannels, which builds a fresh
 * adapter on the UI thread and scrolls back to the last opened category. Header search, sort and
 * refresh, the per-item popup (move a category to another type, toggle its archive flag) and
 * favorite events all lead back to rebindData or to an in-memory filter of channelList. An EPG
 * status receiver, registered on the host activity in onStart, shows a thin progress bar and can
 * restart the host screen in EPG mode when a run completes.
 */
package com.zalnotec.androidx.videoplayer.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.leanback.widget.BrowseFrameLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.libsdk.networking.AsyncTask2;
import com.zalnotec.androidx.videoplayer.MyApplication;
import com.zalnotec.androidx.videoplayer.activities.CatchupActivity;
import com.zalnotec.androidx.videoplayer.activities.CategoryListActivity;
import com.zalnotec.androidx.videoplayer.activities.FetchDataActivity;
import com.zalnotec.androidx.videoplayer.activities.LiveTVActivity;
import com.zalnotec.androidx.videoplayer.activities.LiveTVActivity247;
import com.zalnotec.androidx.videoplayer.activities.MovieSeriesActivity;
import com.zalnotec.androidx.videoplayer.activities.SportsPlayerActivity;
import com.zalnotec.androidx.videoplayer.database.AppDatabase;
import com.zalnotec.androidx.videoplayer.models.BaseModel;
import com.zalnotec.androidx.videoplayer.models.ConnectionInfoModel;
import com.zalnotec.androidx.videoplayer.models.LiveChannelModel;
import com.zalnotec.androidx.videoplayer.models.LiveChannelModel247;
import com.zalnotec.androidx.videoplayer.models.LiveChannelWithEpgModel;
import com.zalnotec.androidx.videoplayer.models.RemoteConfigModel;
import com.zalnotec.androidx.videoplayer.models.SeriesInfoModel;
import com.zalnotec.androidx.videoplayer.models.SeriesModel;
import com.zalnotec.androidx.videoplayer.models.VodModel;
import com.zalnotec.androidx.videoplayer.utils.UtilMethods;
import com.zalnotec.androidx.videoplayer.views.LiveVerticalGridView;
import com.zalnotec.androidx.videoplayer.views.PageHeaderView;
import com.megatvplussmartv.main.purple.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import helpers.DialogHelper;
import helpers.DialogCallbacks;

import adapters.PopupMenuAdapter;
import adapters.ApkDownloader;

import common.PlayerPrefKeys;

import events.FavoriteEvent;

/**
 * The host must forward key presses to handleKeyEvent, because a fragment gets no key callbacks of
 * its own. Titles, search and sort are set up only when the host is a CategoryListActivity.
 */
public class LiveCategoryFragment extends Fragment implements View.OnClickListener {

    public static final String ARG_CONNECTION_INFO = "connectionInfoModel";
    public static final String ARG_MEDIA_TYPE = "media_type";
    public static final String ARG_IS_24_7_SELECTED = "is24_7selected";

    public static final String TAG = "LiveCategoryFragment";
    /**
     * This field is static, so every instance shares it. showItemMenu sets it for the item being
     * handled, and showPopupMenu and setArchiveFlag then read it to choose the menu entries and
     * the table to write.
     */
    public static String sourceTag = "";
    /**
     * The listener newInstance was given; navigateNext hands the category to it.
     */
    public DialogCallbacks.CategoryListener categoryListener;

    public Activity activity;
    public ConnectionInfoModel connectionInfo;
    public String mediaType;
    public RemoteConfigModel remoteConfig;
    public boolean isLocalMode = false;

    /**
     * Content type the popup and the move actions act on. After selectAll it is "All" while
     * mediaType becomes "Unknown"; for "seasons" it is set in configureHeader.
     */
    public String selectedType = null;
    public LiveVerticalGridView categoryRecycler;
    public PageHeaderView pageHeader;
    public TextView noDataText;
    public TextView exploreAllButton;
    public LinearLayout noArrangementLayout;
    public View horizontalProgress;
    public BrowseFrameLayout browseFrameLayout;
    public String multiScreenTag = "";

    public ProgressBar progressBar;
    public ApkDownloader adapter;
    public View focusedView = null;
    public PopupWindow popupWindow;
    public Dialog dialog;

    /**
     * Position that the next setChannels scrolls to. A value of -1 means none is pending;
     * setChannels then looks up selectedCategoryName, and after scrolling it resets the value to
     * -1.
     */
    public int pendingPosition = -1;
    /**
     * Last row the adapter reported as selected, through the callback given in setChannels;
     * handleKeyEvent compares it against 2.
     */
    public int currentSelectedPosition;

    public int lastSortIndex = -1;
    /**
     * Latest full list loaded for the current mode. Load tasks replace it from a background
     * thread. filterByKeyword always filters this list, not the rows on screen, so each keystroke
     * starts again from the whole set.
     */
    public List<BaseModel> channelList;

    public LiveCategoryFragment.EpgStatusReceiver epgReceiver;
    public ProgressDialog epgProgressDialog;
    public Dialog loadingDialog;

    /**
     * Refreshed on every rebindData from FetchDataActivity for this connection. Because it is
     * static, the last fragment to bind sets it for all instances.
     */
    public static boolean isFetchComplete;
    public boolean isDataLoaded = false;
    public HashMap<String, String> idNameMap;

    /**
     * Last search keyword, lower-cased. While searchActive is true, setArchiveFlag uses it to
     * apply the filter again after a write instead of reloading.
     */
    public String searchKeyword = null;
    public boolean searchActive = false;
    /**
     * Category name of the last item opened through navigateNext. findCategoryPosition matches it
     * ignoring case so the grid can scroll back to that item.
     */
    public String selectedCategoryName = null;
    /**
     * True from the first "running" EPG broadcast until a "completed" or "failed" one, so repeated
     * running broadcasts don't show the bar again.
     */
    public boolean epgRunning = false;

    /**
     * Connection and media type go into the arguments bundle, so they survive recreation. The
     * listener goes into a field of this instance and is not restored from the bundle.
     */
    public static LiveCategoryFragment newInstance(ConnectionInfoModel connectionInfo, String media_type, DialogCallbacks.CategoryListener listener, boolean is24_7selected) {
        LiveCategoryFragment fragment = new LiveCategoryFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_CONNECTION_INFO, connectionInfo);
        args.putString(ARG_MEDIA_TYPE, media_type);
        args.putBoolean(ARG_IS_24_7_SELECTED, is24_7selected);
        fragment.setArguments(args);
        fragment.categoryListener = listener;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The host activity is cached once here. The load tasks, dialogs and intents all use this
        // reference rather than calling getActivity again.
        super.onCreate(savedInstanceState);
        activity = getActivity();
        remoteConfig = MyApplication.getRemoteConfig();
        // The arguments are read only when they exist. Without them connectionInfo and mediaType
        // stay null, and rebindData then does nothing at all.
        if (getArguments() != null) {
            connectionInfo = getArguments().getParcelable(ARG_CONNECTION_INFO);
            mediaType = getArguments().getString(ARG_MEDIA_TYPE);
            // Copies a static preference flag when the fragment is created. A later change to that
            // flag is not seen by this instance until it is created again.
            isLocalMode = PlayerPrefKeys.LOCAL_MODE;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_live_category, container, false);
        initViews(rootView);
        // The guard is needed because onCreateView can run again on the same instance after
        // onDestroyView, and EventBus throws if an already registered subscriber registers again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return rootView;
    }

    /**
     * Unregisters the receiver from the same activity it was registered on in onStart. It also
     * closes the loading and EPG dialogs so they do not outlive the fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (activity != null && epgReceiver != null) {
            activity.unregisterReceiver(epgReceiver);
        }
        dismissLoading();
        dismissEpgDialog();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onCreateView, so favorite events never reach a fragment
        // whose views are gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        rebindData();
        if (focusedView != null) {
            focusedView.requestFocus();
        }
    }

    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    @Override
    public void onStart() {
        super.onStart();
        // One receiver for the fragment's life: a later start keeps it, and onDestroy unregisters it.
        if (epgReceiver != null) {
            return;
        }
        epgReceiver = new EpgStatusReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("EPGSERVICE");
        // From API 33 a receiver registered at runtime must state whether it is exported, so the
        // three-argument form is used there; older versions only accept the two-argument call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity.registerReceiver(epgReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            activity.registerReceiver(epgReceiver, filter);
        }
    }

    private void initViews(View view) {
        categoryRecycler = view.findViewById(R.id.live_category_recycler);
        browseFrameLayout = view.findViewById(R.id.browse_frame_layout);
        progressBar = view.findViewById(R.id.progressBar);
        noArrangementLayout = view.findViewById(R.id.ll_no_arrangement);
        exploreAllButton = view.findViewById(R.id.btn_explore_all);
        pageHeader = view.findViewById(R.id.page_header_view);
        noDataText = view.findViewById(R.id.text_no_data_found);
        // This bar is looked up by an id from a different resource class. It starts hidden, and
        // only EPG status broadcasts show or hide it.
        horizontalProgress = view.findViewById(com.fof.android.vlcplayer.R.id.progress_horizontal);
        horizontalProgress.setVisibility(View.GONE);
        exploreAllButton.setOnClickListener(this);
        // Resets any pending scroll when a new view is built, so the first setChannels looks up
        // the remembered category instead.
        pendingPosition = -1;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_explore_all) {
            selectAll();
        }
    }

    /**
     * Delivered on the main thread, and only acts once a list has been shown. An open search bar
     * is closed and its text cleared first, so the reload that follows shows the whole list again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateFavorite(FavoriteEvent event) {
        Log.e(TAG, "updateFavorite: called currentSelectedPosition:" + currentSelectedPosition);
        if (adapter != null && channelList != null) {
            if (pageHeader.searchBar.getVisibility() == View.VISIBLE) {
                pageHeader.searchBar.setVisibility(View.GONE);
                pageHeader.titleView.setVisibility(View.VISIBLE);
                pageHeader.searchField.setText("");
            }
            rebindData();
        }
    }

    /**
     * Moves focus up from the grid into the header. This fires only while a category item has
     * focus and currentSelectedPosition is below 2. Returns true to consume the key, false to
     * leave it to the caller.
     */
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        // Example: with focus on the item at position 1, DPAD_UP moves to the search field if the
        // search bar is visible, otherwise to the header's fallback view. At position 2 the key is
        // left to the grid.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_UP && activity.getCurrentFocus() != null && activity.getCurrentFocus().getId() == R.id.frame_category_item && currentSelectedPosition < 2) {
            if (pageHeader.searchBar.getVisibility() == View.VISIBLE) {
                pageHeader.searchField.requestFocus();
            } else {
                pageHeader.fallbackFocusView.requestFocus();
            }
            return true;
        }
        return false;
    }

    /**
     * Picks a load task by mediaType, then reconfigures the header. Nothing happens while
     * connectionInfo or mediaType is null. "Unknown", set by selectAll, reloads every category;
     * an unmatched type, such as "seasons", starts no task.
     */
    private void rebindData() {
        if (categoryRecycler != null && categoryRecycler.getAdapter() != null) {
            // Stops any scroll in progress before new data arrives, since setChannels replaces the
            // adapter while the grid may still be moving.
            categoryRecycler.stopScroll();
        }
        Log.e(TAG, "bindData: called");
        if (connectionInfo != null && mediaType != null) {
            isFetchComplete = FetchDataActivity.isFetchComplete(connectionInfo);
            if (mediaType.equals("live")) {
                // The sports guide entry appears in the header only when the remote config enables
                // it, for live and EPG modes.
                if (remoteConfig.hasSportguide()) {
                    pageHeader.showSportGuide();
                }
                selectedType = "live";
                new LiveCategoryFragment.ChannelLoadTask("live").execute();
            } else if (mediaType.equals("24_7")) {
                selectedType = "24_7";
                new LiveCategoryFragment.ChannelLoadTask("24_7").execute();
            } else if (mediaType.equals("series")) {
                selectedType = "series";
                new LiveCategoryFragment.SeriesLoadTask().execute();
            } else if (mediaType.equals("movie")) {
                selectedType = "movie";
                new MovieLoadTask().execute();
            } else if (mediaType.equals("epg")) {
                if (remoteConfig.hasSportguide()) {
                    pageHeader.showSportGuide();
                }
                selectedType = "epg";
                Log.e(TAG, "bindData: epg called");
                new LiveCategoryFragment.ChannelLoadTask("epg").execute();
            } else if (mediaType.equals("catch_up")) {
                selectedType = "catch_up";
                new LiveCategoryFragment.ChannelLoadTask("catch_up").execute();
            } else if (mediaType.equals("multi_screen")) {
                Log.e(TAG, "bindData: MEDIA_TYPE_MULTI_SCREEN called");
                // Multi-screen loads the same live categories as "live"; only the two tags differ,
                // and they are what later code can tell apart.
                multiScreenTag = "multi_screen";
                selectedType = "multi_screen";
                new LiveCategoryFragment.ChannelLoadTask("live").execute();
            } else if (mediaType.equals("Unknown")) {
                new LiveCategoryFragment.ChannelLoadTask("Unknown").execute();
            }
            // Runs right after a task starts, while loading goes on in the background. For
            // "seasons" no task is started; configureHeader fills the grid itself through
            // loadSeasons.
            configureHeader();
        }
    }

    public final void configureHeader() {
        // Only a CategoryListActivity host gets a title, search and sort menu; any other host
        // hides the whole header. The header's explore button still opens the sports guide in both
        // cases.
        if (activity instanceof CategoryListActivity) {
            pageHeader.categoryRecycler.setVisibility(View.GONE);
            pageHeader.seasonRecycler.setVisibility(View.GONE);
            pageHeader.progressBar.setVisibility(View.GONE);
            pageHeader.noDataText.setVisibility(View.GONE);
            if (mediaType.equals("live")) {
                pageHeader.titleText.setText(activity.getString(R.string.str_dashboard_live_tv));
            } else if (mediaType.equals("24_7")) {
                pageHeader.titleText.setText("24x7");
            } else if (mediaType.equals("series")) {
                pageHeader.titleText.setText(activity.getString(R.string.str_dashboard_series));
            } else if (mediaType.equals("movie")) {
                pageHeader.titleText.setText(activity.getString(R.string.str_dashboard_movie));
            } else if (mediaType.equals("epg")) {
                pageHeader.titleText.setText(activity.getString(R.string.str_dashboard_epg));
            } else if (mediaType.equals("catch_up")) {
                pageHeader.titleText.setText(activity.getString(R.string.str_dashboard_catch_up));
            } else if (mediaType.equals("seasons")) {
                // Seasons take their title from resources, show the series name in the header and
                // fill the grid from the host's seriesInfo, without any database query.
                selectedType = mediaType;
                pageHeader.titleText.setText(activity.getString(R.string.fragment_info_seasons));
                pageHeader.noArrangementLayout.setVisibility(View.GONE);
                if (activity instanceof CategoryListActivity && ((CategoryListActivity) activity).seriesInfo != null) {
                    pageHeader.categoryRecycler.setVisibility(View.VISIBLE);
                    pageHeader.seasonRecycler.setVisibility(View.VISIBLE);
                    pageHeader.categoryRecycler.setText(((SeriesInfoModel) ((CategoryListActivity) activity).seriesInfo).getName());
                    pageHeader.categoryRecycler.setSelected(true);
                    loadSeasons();
                }
            }
            // The search and filter listeners are attached again on every rebind; each call
            // replaces the previous listener rather than adding to it.
            pageHeader.searchField.setSearchListener(this::onSearchTextChanged);
            pageHeader.filterButton.setOnClickListener(this::showHeaderMenu);
        } else {
            pageHeader.setVisibility(View.GONE);
        }
        pageHeader.exploreAllButton.setOnClickListener(this::openSportsGuide);
    }

    /**
     * Empty text reloads from the database rather than filtering, so clearing the search also
     * picks up fresh data. Any other text filters the in-memory list and keeps focus in the search
     * field.
     */
    public final void onSearchTextChanged(CharSequence s) {
        if (s.toString().isEmpty()) {
            rebindData();
        } else {
            filterByKeyword(s.toString());
            if (pageHeader.searchField.getVisibility() == View.VISIBLE) {
                pageHeader.searchField.requestFocus();
            }
        }
    }

    /**
     * The sort dialog gets three callbacks: a chosen sort goes to onSortSelected, another action
     * reloads through rebindData, and a refresh goes to onRefresh, which restarts fetching.
     */
    public final void showHeaderMenu(View anchorView) {
        pageHeader.showSortDialog(selectedType, pageHeader.filterButton, this::onSortSelected, this::rebindData, this::onRefresh, activity);
    }

    /**
     * The dialog argument is not used; only the chosen position is passed on, and it is stored as
     * the sort index for the current media type.
     */
    public final void onSortSelected(Dialog dialog, int pos) {
        onSortChanged(pos);
    }

    /**
     * Shows a spinner that cannot be cancelled. dismissEpgDialog closes it, and both EPG status
     * handlers and onDestroy call that.
     */
    public final void showEpgInstallDialog() {
        epgProgressDialog = new ProgressDialog(activity);
        epgProgressDialog.setMessage("Please wait Installing EPG ...");
        epgProgressDialog.setIndeterminate(false);
        epgProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        epgProgressDialog.setCancelable(false);
        epgProgressDialog.show();
    }

    public final void dismissEpgDialog() {
        if (epgProgressDialog != null) {
            epgProgressDialog.dismiss();
        }
    }

    /**
     * Loads every category through ChannelLoadTask("Unknown"). The "All" selectedType makes the
     * popup offer moves to live, movie and series.
     */
    public final void selectAll() {
        new LiveCategoryFragment.ChannelLoadTask("Unknown").execute();
        pageHeader.titleText.setText(activity.getString(R.string.str_all));
        selectedType = "All";
        // With this value, rebindData reloads every category, as here.
        mediaType = "Unknown";
    }

    /**
     * Stores the choice and starts a new, empty list so no rows from the old order remain, then
     * reloads with the new preference. The adapter keeps the list it shows until the reload.
     */
    private void onSortChanged(final int selectedIndex) {
        saveSortPref(selectedIndex);
        if (channelList != null && !channelList.isEmpty()) {
            channelList = new ArrayList<>();
        }
        rebindData();
    }

    /**
     * Each media type keeps its own stored sort index, matched ignoring case. epg and catch_up
     * share the live index, and types such as "Unknown", "seasons" or "multi_screen" store
     * nothing.
     */
    private void saveSortPref(int selectedIndex) {
        Log.e(TAG, "savesorttopref:sort_type: " + selectedIndex);
        Log.e(TAG, "savesorttopref:media_type: " + mediaType);
        if (mediaType != null) {
            if (mediaType.equalsIgnoreCase("movie")) {
                MyApplication.getInstance().getPrefManager().saveMovieSort(selectedIndex);
            } else if (mediaType.equalsIgnoreCase("series")) {
                MyApplication.getInstance().getPrefManager().saveSeriesSort(selectedIndex);
            } else if (mediaType.equalsIgnoreCase("live") || mediaType.equalsIgnoreCase("epg") || mediaType.equalsIgnoreCase("catch_up")) {
                MyApplication.getInstance().getPrefManager().saveLiveSort(selectedIndex);
            } else if (mediaType.equalsIgnoreCase("24_7")) {
                MyApplication.getInstance().getPrefManager().save247Sort(selectedIndex);
            }
        }
    }

    /**
     * Handles "EPGSERVICE" broadcasts that carry a "status" extra (running, completed or failed)
     * and an optional "from" extra. A broadcast without status, or with any other value, is
     * ignored.
     */
    public class EpgStatusReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction().equals("EPGSERVICE")) {
                Log.e(TAG, "onReceive: getAction:" + intent.getAction());
                String status = intent.getStringExtra("status");
                String from = intent.getStringExtra("from");
                if (status != null) {
                    Log.e(TAG, "onReceive: status:" + status);
                    if (status.equals("running")) {
                        // The bar is shown by the first "running" broadcast of each EPG run;
                        // "completed" and "failed" end the run.
                        if (!epgRunning) {
                            showSnackbar();
                            epgRunning = true;
                        }
                    } else if (status.equals("completed")) {
                        epgRunning = false;
                        hideSnackbar(from);
                    } else if (status.equals("failed")) {
                        epgRunning = false;
                        hideFailedSnackbar();
                    }
                }
            }
        }
    }

    /**
     * Closes the EPG dialog at once and hides the bar after one second, without restarting the
     * screen as a completed run can.
     */
    private void hideFailedSnackbar() {
        dismissEpgDialog();
        Log.e(TAG, "hidefialedsnackbar: called");
        // The Handler is bound to the looper of the thread that creates it. onReceive normally
        // runs on the main thread, so the delayed Runnable touches the view there.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                horizontalProgress.setVisibility(View.GONE);
            }
        }, 1000);
    }

    private void showSnackbar() {
        Log.e(TAG, "showsnackbar: called");
        horizontalProgress.setVisibility(View.VISIBLE);
    }

    /**
     * Closes the EPG dialog, then after one second hides the bar. If the host is a
     * CategoryListActivity and "from" is present and is not "Livetvact" in any case, the host is
     * started again with media_type "epg" and finished, so the grid reloads with the new guide. A
     * null "from" never restarts.
     */
    private void hideSnackbar(final String from) {
        Log.e(TAG, "hidesnackbar: called");
        dismissEpgDialog();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                horizontalProgress.setVisibility(View.GONE);
                if (activity instanceof CategoryListActivity && from != null && !from.equalsIgnoreCase("Livetvact")) {
                    Log.e(TAG, "run: hidesnackbar from LiveCategoryFragment");
                    Intent intent = new Intent(activity, CategoryListActivity.class);
                    intent.putExtra("connectionInfoModel", connectionInfo);
                    intent.putExtra("media_type", "epg");
                    activity.startActivity(intent);
                    activity.finish();
                }
            }
        }, 1000);
    }

    /**
     * One run loads the categories for contentType into channelList on a background thread and
     * posts them through setChannels. The same class serves live, 24/7, EPG, catch-up and
     * "Unknown", which means all categories.
     */
    @SuppressLint("StaticFieldLeak")
    public class ChannelLoadTask extends AsyncTask2<Void, Void> {
        public String contentType;

        public ChannelLoadTask(String type) {
            this.contentType = type;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Replaced by an empty list before loading; the adapter keeps the list it shows until
            // setChannels. If the query returns null, setChannels gets this empty list and shows
            // the no-data text.
            if (channelList != null && !channelList.isEmpty()) {
                channelList = new ArrayList<>();
            }
            progressBar.setVisibility(View.VISIBLE);
            noArrangementLayout.setVisibility(View.GONE);
            noDataText.setVisibility(View.GONE);
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            progressBar.setVisibility(View.GONE);
            // channelList is read here after the background step replaced it, or still holds the
            // empty or null value left by onPreExecute.
            setChannels(channelList);
        }

        // Picks the query by content type and the sort/filter preferences.
        @Override
        public Void doInBackground(Void... voids) {
            List<LiveChannelModel> tv_list;
            List<LiveChannelModel247> _247_tv_list;
            // For EPG, isFilterAll, isSortByName and isSortAscending choose one of eight queries.
            // The ascending ones pass contentType; the others query live channels with "live".
            // Example: filter-all off, sort by name, descending gives loadLiveChannels(uid, true,
            // "live").
            if (contentType.equals("epg")) {
                if (!MyApplication.getInstance().getPrefManager().isFilterAll()) {
                    if (MyApplication.getInstance().getPrefManager().isSortByName()) {
                        if (MyApplication.getInstance().getPrefManager().isSortAscending()) {
                            tv_list = AppDatabase.getInstance(activity).loadEpgChannels(connectionInfo.getUid(), contentType);
                        } else {
                            tv_list = AppDatabase.getInstance(activity).loadLiveChannels(connectionInfo.getUid(), true, "live");
                        }
                    } else if (MyApplication.getInstance().getPrefManager().isSortAscending()) {
                        tv_list = AppDatabase.getInstance(activity).loadEpgByCategory(connectionInfo.getUid(), contentType);
                    } else {
                        tv_list = AppDatabase.getInstance(activity).loadLiveGrouped(connectionInfo.getUid(), true, "live");
                    }
                } else if (MyApplication.getInstance().getPrefManager().isSortByName()) {
                    if (MyApplication.getInstance().getPrefManager().isSortAscending()) {
                        tv_list = AppDatabase.getInstance(activity).loadGroupedEpg(connectionInfo.getUid(), contentType);
                    } else {
                        tv_list = AppDatabase.getInstance(activity).loadLiveSorted(connectionInfo.getUid(), true, "live");
                    }
                } else if (MyApplication.getInstance().getPrefManager().isSortAscending()) {
                    tv_list = AppDatabase.getInstance(activity).loadChannelsByEpg(connectionInfo.getUid(), contentType);
                } else {
                    tv_list = AppDatabase.getInstance(activity).loadChannelsAll(connectionInfo.getUid(), true, "live");
                }
                _247_tv_list = null;
            } else if (contentType.equals("catch_up")) {
                // Catch-up uses isFilterAll and isCatchupSorted to choose one of four queries, all
                // passing contentType.
                if (!MyApplication.getInstance().getPrefManager().isFilterAll()) {
                    if (MyApplication.getInstance().getPrefManager().isCatchupSorted()) {
                        tv_list = AppDatabase.getInstance(activity).loadCatchupWithEpg(connectionInfo.getUid(), contentType);
                    } else {
                        tv_list = AppDatabase.getInstance(activity).loadCatchupGrouped(connectionInfo.getUid(), contentType);
                    }
                } else if (MyApplication.getInstance().getPrefManager().isCatchupSorted()) {
                    tv_list = AppDatabase.getInstance(activity).loadCatchupSorted(connectionInfo.getUid(), contentType);
                } else {
                    tv_list = AppDatabase.getInstance(activity).loadCatchupAll(connectionInfo.getUid(), contentType);
                }
                _247_tv_list = null;
            } else if (contentType.equals("24_7")) {
                // In Xstream mode, as UtilMethods judges it, 24/7 categories come from
                // live-channel queries with "live". Otherwise they come from the 24/7 queries,
                // chosen by isGroupedChannels and isGroupByCategory.
                if (UtilMethods.isXstreamMode(remoteConfig)) {
                    if (!MyApplication.getInstance().getPrefManager().isFilterAll()) {
                        if (MyApplication.getInstance().getPrefManager().isFilterLive()) {
                            tv_list = AppDatabase.getInstance(activity).loadFilteredLive(connectionInfo.getUid(), true, "live");
                        } else {
                            tv_list = AppDatabase.getInstance(activity).loadLiveSortedAll(connectionInfo.getUid(), true, "live");
                        }
                    } else if (MyApplication.getInstance().getPrefManager().isFilterLive()) {
                        tv_list = AppDatabase.getInstance(activity).loadLiveFilteredAlt(connectionInfo.getUid(), true, "live");
                    } else {
                        tv_list = AppDatabase.getInstance(activity).loadLiveFilteredAll(connectionInfo.getUid(), true, "live");
                    }
                    _247_tv_list = null;
                } else {
                    if (!MyApplication.getInstance().getPrefManager().isGroupedChannels()) {
                        _247_tv_list = MyApplication.getInstance().getPrefManager().isGroupByCategory() ? AppDatabase.getInstance(activity).load247Sorted(connectionInfo.getUid(), true, contentType) : AppDatabase.getInstance(activity).load247All(connectionInfo.getUid(), true, contentType);
                    } else if (MyApplication.getInstance().getPrefManager().isGroupByCategory()) {
                        _247_tv_list = AppDatabase.getInstance(activity).load247Grouped(connectionInfo.getUid(), true, contentType);
                    } else {
                        _247_tv_list = AppDatabase.getInstance(activity).load247Epg(connectionInfo.getUid(), true, contentType);
                    }
                    tv_list = null;
                }
            } else if (isLocalMode) {
                if (!MyApplication.getInstance().getPrefManager().isFilterAll()) {
                    if (MyApplication.getInstance().getPrefManager().isFilterLive()) {
                        tv_list = AppDatabase.getInstance(activity).loadFilteredLive(connectionInfo.getUid(), true, contentType);
                    } else {
                        tv_list = AppDatabase.getInstance(activity).loadLiveSortedAll(connectionInfo.getUid(), true, contentType);
                    }
                } else if (MyApplication.getInstance().getPrefManager().isFilterLive()) {
                    tv_list = AppDatabase.getInstance(activity).loadLiveFilteredAlt(connectionInfo.getUid(), true, contentType);
                } else {
                    tv_list = AppDatabase.getInstance(activity).loadLiveFilteredAll(connectionInfo.getUid(), true, contentType);
                }
                _247_tv_list = null;
            } else {
                if (!MyApplication.getInstance().getPrefManager().isFilterAll()) {
                    if (MyApplication.getInstance().getPrefManager().isFilterLive()) {
                        tv_list = AppDatabase.getInstance(activity).loadLiveChannels(connectionInfo.getUid(), true, contentType);
                    } else {
                        tv_list = AppDatabase.getInstance(activity).loadLiveGrouped(connectionInfo.getUid(), true, contentType);
                    }
                } else if (MyApplication.getInstance().getPrefManager().isFilterLive()) {
                    tv_list = AppDatabase.getInstance(activity).loadLiveSorted(connectionInfo.getUid(), true, contentType);
                } else {
                    tv_list = AppDatabase.getInstance(activity).loadChannelsAll(connectionInfo.getUid(), true, contentType);
                }
                _247_tv_list = null;
            }
            // Only a non-null result replaces channelList, always as a new ArrayList copy. For
            // 24/7, which of the two lists is copied depends on the remote config's app_mode
            // string compared with "Xstream" ignoring case.
            if (contentType.equals("24_7")) {
                UtilMethods.logDebug("live123_", String.valueOf(_247_tv_list));
                if (remoteConfig.getApp_mode() != null && remoteConfig.getApp_mode().equalsIgnoreCase("Xstream")) {
                    if (tv_list != null) {
                        UtilMethods.logDebug("live123_", String.valueOf(tv_list.size()));
                        channelList = new ArrayList<>();
                        channelList.addAll(tv_list);
                    }
                } else if (_247_tv_list != null) {
                    UtilMethods.logDebug("live123_", String.valueOf(_247_tv_list.size()));
                    channelList = new ArrayList<>();
                    channelList.addAll(_247_tv_list);
                }
            } else {
                UtilMethods.logDebug("live123_", String.valueOf(tv_list));
                if (tv_list != null) {
                    UtilMethods.logDebug("live123_", String.valueOf(tv_list.size()));
                    channelList = new ArrayList<>();
                    channelList.addAll(tv_list);
                }
            }
            return null;
        }
    }

    @SuppressLint("StaticFieldLeak")
    public class MovieLoadTask extends AsyncTask2<Void, Void> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
            noArrangementLayout.setVisibility(View.GONE);
            noDataText.setVisibility(View.GONE);
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            progressBar.setVisibility(View.GONE);
            setChannels(channelList);
        }

        @Override
        public Void doInBackground(Void... params) {
            List<VodModel> vodList;
            // isMovieFilter and isMovieSorted choose one of four movie queries; each is given the
            // connection's uid and true.
            if (!MyApplication.getInstance().getPrefManager().isMovieFilter()) {
                if (MyApplication.getInstance().getPrefManager().isMovieSorted()) {
                    vodList = AppDatabase.getInstance(activity)
                            .loadMoviesFiltered(connectionInfo.getUid(), true);
                } else {
                    vodList = AppDatabase.getInstance(activity)
                            .loadMoviesAll(connectionInfo.getUid(), true);
                }
            } else if (MyApplication.getInstance().getPrefManager().isMovieSorted()) {
                vodList = AppDatabase.getInstance(activity)
                        .loadMoviesGrouped(connectionInfo.getUid(), true);
            } else {
                vodList = AppDatabase.getInstance(activity)
                        .loadMoviesSorted(connectionInfo.getUid(), true);
            }

            if (vodList != null) {
                channelList = new ArrayList<>();
                channelList.addAll(vodList);
            }
            return null;
        }
    }

    @SuppressLint("StaticFieldLeak")
    public class SeriesLoadTask extends AsyncTask2<Void, Void> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
            noArrangementLayout.setVisibility(View.GONE);
            noDataText.setVisibility(View.GONE);
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            progressBar.setVisibility(View.GONE);
            setChannels(channelList);
        }

        @Override
        public Void doInBackground(Void... params) {
            List<SeriesModel> seriesList;
            // isSeriesFilter and isSeriesGroup choose one of four series queries in the same
            // pattern as movies.
            if (!MyApplication.getInstance().getPrefManager().isSeriesFilter()) {
                if (MyApplication.getInstance().getPrefManager().isSeriesGroup()) {
                    seriesList = AppDatabase.getInstance(activity)
                            .loadSeriesFiltered(connectionInfo.getUid(), true);
                } else {
                    seriesList = AppDatabase.getInstance(activity)
                            .loadSeriesAll(connectionInfo.getUid(), true);
                }
            } else if (MyApplication.getInstance().getPrefManager().isSeriesGroup()) {
                seriesList = AppDatabase.getInstance(activity)
                        .loadSeriesGrouped(connectionInfo.getUid(), true);
            } else {
                seriesList = AppDatabase.getInstance(activity)
                        .loadSeriesSorted(connectionInfo.getUid(), true);
            }

            if (seriesList != null) {
                channelList = new ArrayList<>();
                channelList.addAll(seriesList);
            }
            return null;
        }
    }

    /**
     * Builds the grid from the host's seriesInfo season list rather than the database. A null
     * season list gives an empty list, so the no-data text shows. Nothing happens when the host is
     * not a CategoryListActivity or has no seriesInfo.
     */
    public final void loadSeasons() {
        if (activity instanceof CategoryListActivity && ((CategoryListActivity) activity).seriesInfo != null) {
            List<BaseModel> seasons = new ArrayList<>();
            ArrayList<SeriesInfoModel.Seasons> seasonList = ((SeriesInfoModel) ((CategoryListActivity) activity).seriesInfo).getSeasonList();
            if (seasonList != null) {
                seasons.addAll(seasonList);
            }
            setChannels(seasons);
        }
    }

    /**
     * Keeps items whose category name contains the keyword, ignoring case. Example: "spo" keeps
     * "Sports HD" and drops "News". Items of any other type, such as seasons, never match. With a
     * null channelList the search state is still recorded but the screen does not change.
     */
    public final void filterByKeyword(final String keyword) {
        searchKeyword = keyword.toLowerCase();
        searchActive = true;
        if (channelList != null) {
            List<BaseModel> filtered = new ArrayList<>();
            for (int i = 0; i < channelList.size(); i++) {
                String categoryName = null;
                BaseModel model = channelList.get(i);
                if (channelList.get(i) instanceof LiveChannelModel) {
                    categoryName = ((LiveChannelModel) model).getCategory_name();
                } else if (channelList.get(i) instanceof LiveChannelModel247) {
                    categoryName = ((LiveChannelModel247) model).getCategory_name();
                } else if (channelList.get(i) instanceof VodModel) {
                    categoryName = ((VodModel) model).getCategory_name();
                } else if (channelList.get(i) instanceof SeriesModel) {
                    categoryName = ((SeriesModel) model).getCategory_name();
                }
                if (categoryName != null && categoryName.toLowerCase().contains(keyword.toLowerCase())) {
                    filtered.add(model);
                }
            }
            // Only the rows on screen change; channelList keeps the full set so a longer or
            // shorter keyword can be applied to it again.
            setChannels(filtered);
        }
    }

    // Returns the index of the last opened category in the list, or -1.
    public final int findCategoryPosition(List<BaseModel> channel_list) {
        if (channel_list != null && !channel_list.isEmpty()) {
            if (selectedCategoryName != null && !selectedCategoryName.isEmpty()) {
                int i = 0;
                // Example: with selectedCategoryName "sports" and categories [News, Sports HD,
                // Sports], this returns 2; equalsIgnoreCase needs the whole name to match.
                for (BaseModel model : channel_list) {
                    if (model instanceof LiveChannelModel) {
                        if (selectedCategoryName.equalsIgnoreCase(((LiveChannelModel) model).getCategory_name())) {
                            return i;
                        }
                    } else if (model instanceof LiveChannelModel247) {
                        if (selectedCategoryName.equalsIgnoreCase(((LiveChannelModel247) model).getCategory_name())) {
                            return i;
                        }
                    } else if (model instanceof VodModel) {
                        if (selectedCategoryName.equalsIgnoreCase(((VodModel) model).getCategory_name())) {
                            return i;
                        }
                    } else {
                        // An item of none of the four category types ends the search with -1, so a
                        // list of seasons never scrolls by name.
                        if (!(model instanceof SeriesModel)) {
                            return -1;
                        }
                        if (selectedCategoryName.equalsIgnoreCase(((SeriesModel) model).getCategory_name())) {
                            return i;
                        }
                    }
                    i++;
                }
            }
        }
        return -1;
    }

    /**
     * The adapter calls this with the list it shows and the item's holder. It sets the static
     * sourceTag from the item and media type, then opens the popup on the item view with the
     * item's category id.
     */
    public final void showItemMenu(final List<BaseModel> channelList, final int position, final ApkDownloader.ViewHolder holder) {
        BaseModel model = channelList.get(position);
        if (model instanceof LiveChannelModel && mediaType.equals("live") || mediaType.equals("Unknown") || selectedType.equals("epg") || selectedType.equals("catch_up")) {
            LiveChannelModel tvModel = (LiveChannelModel) model;
            sourceTag = "fromlivetv";
            showPopupMenu(holder.itemView, tvModel.getCategory_id(), channelList, position, sourceTag);
        } else if (model instanceof LiveChannelModel247 && mediaType.equals("24_7")) {
            LiveChannelModel247 _247Model = (LiveChannelModel247) model;
            sourceTag = "fromlivetv247";
            showPopupMenu(holder.itemView, _247Model.getCategory_id(), channelList, position, sourceTag);
        } else if (model instanceof VodModel) {
            VodModel vodModel = (VodModel) model;
            sourceTag = "frommovie";
            showPopupMenu(holder.itemView, vodModel.getCategory_id(), channelList, position, sourceTag);
        } else if (model instanceof SeriesModel) {
            SeriesModel seriesModel = (SeriesModel) model;
            sourceTag = "fromseries";
            showPopupMenu(holder.itemView, seriesModel.getCategory_id(), channelList, position, sourceTag);
        } else if (model instanceof LiveChannelWithEpgModel) {
            LiveChannelWithEpgModel epgModel = (LiveChannelWithEpgModel) model;
            sourceTag = "fromepg";
            showPopupMenu(holder.itemView, epgModel.getLiveTVModel().getCategory_id(), channelList, position, sourceTag);
        }
    }

    public final void showPopupMenu(View view, final String category_id, final List<BaseModel> channelList, final int position, String tag) {
        // Only one popup is kept; any earlier one is closed before a new one is built.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.layout_popup, null);

        RecyclerView recyclerView = popupView.findViewById(R.id.recycler_popup);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The last argument makes the popup focusable, so D-pad keys go to its list while it is
        // open.
        popupWindow = new PopupWindow(popupView, (int) activity.getResources().getDimension(R.dimen.popup_dialog_width), ViewGroup.LayoutParams.WRAP_CONTENT, true);

        final List<String> dataList = new ArrayList<>();

        // Playlist connections get move entries for every type except the current one, then the
        // archive toggle. Other connections get only the archive toggle. The archive label follows
        // the item's current flag.
        if (connectionInfo.getType().equals("playlist")) {
            if (selectedType != null) {
                if (selectedType.equalsIgnoreCase("All")) {
                    dataList.add(activity.getString(R.string.popup_move_to_live));
                    dataList.add(activity.getString(R.string.popup_move_to_movie));
                    dataList.add(activity.getString(R.string.popup_move_to_series));
                } else if (selectedType.equalsIgnoreCase("live")) {
                    dataList.add(activity.getString(R.string.popup_move_to_movie));
                    dataList.add(activity.getString(R.string.popup_move_to_series));
                    dataList.add(activity.getString(R.string.popup_move_to_all));
                } else if (selectedType.equalsIgnoreCase("24_7")) {
                    dataList.add(activity.getString(R.string.popup_move_to_movie));
                    dataList.add(activity.getString(R.string.popup_move_to_series));
                    dataList.add(activity.getString(R.string.popup_move_to_all));
                } else if (selectedType.equalsIgnoreCase("movie")) {
                    dataList.add(activity.getString(R.string.popup_move_to_live));
                    dataList.add(activity.getString(R.string.popup_move_to_series));
                    dataList.add(activity.getString(R.string.popup_move_to_all));
                } else if (selectedType.equalsIgnoreCase("series")) {
                    dataList.add(activity.getString(R.string.popup_move_to_live));
                    dataList.add(activity.getString(R.string.popup_move_to_movie));
                    dataList.add(activity.getString(R.string.popup_move_to_all));
                }
                if (channelList != null) {
                    switch (sourceTag) {
                        case "fromlivetv":
                        case "fromepg":
                        case "fromlivetv247":
                            if (channelList.get(position) instanceof LiveChannelModel) {
                                LiveChannelModel tvModel = (LiveChannelModel) channelList.get(position);
                                if (tvModel.isArchive()) {
                                    dataList.add(activity.getString(R.string.str_removearchive));
                                } else {
                                    dataList.add(activity.getString(R.string.str_addarchive));
                                }

                            } else if (channelList.get(position) instanceof LiveChannelModel247) {
                                LiveChannelModel247 _247Model = (LiveChannelModel247) channelList.get(position);
                                if (_247Model.isArchive()) {
                                    dataList.add(activity.getString(R.string.str_removearchive));
                                } else {
                                    dataList.add(activity.getString(R.string.str_addarchive));
                                }
                            }
                            break;
                        case "frommovie":
                            VodModel vodModel = (VodModel) channelList.get(position);
                            if (vodModel.isArchive()) {
                                dataList.add(activity.getString(R.string.str_removearchive));
                            } else {
                                dataList.add(activity.getString(R.string.str_addarchive));
                            }
                            break;
                        case "fromseries":
                            SeriesModel seriesModel = (SeriesModel) channelList.get(position);
                            if (seriesModel.isArchive()) {
                                dataList.add(activity.getString(R.string.str_removearchive));
                            } else {
                                dataList.add(activity.getString(R.string.str_addarchive));
                            }
                            break;
                    }
                }
            }
        } else {
            if (channelList != null) {
                switch (sourceTag) {
                    case "fromlivetv":
                    case "fromepg":
                    case "fromlivetv247":
                        if (channelList.get(position) instanceof LiveChannelModel) {
                            LiveChannelModel tvModel = (LiveChannelModel) channelList.get(position);
                            if (tvModel.isArchive()) {
                                dataList.add(activity.getString(R.string.str_removearchive));
                            } else {
                                dataList.add(activity.getString(R.string.str_addarchive));
                            }

                        } else if (channelList.get(position) instanceof LiveChannelModel247) {
                            LiveChannelModel247 _247Model = (LiveChannelModel247) channelList.get(position);
                            if (_247Model.isArchive()) {
                                dataList.add(activity.getString(R.string.str_removearchive));
                            } else {
                                dataList.add(activity.getString(R.string.str_addarchive));
                            }
                        }
                        break;
                    case "frommovie":
                        VodModel vodModel = (VodModel) channelList.get(position);
                        if (vodModel.isArchive()) {
                            dataList.add(activity.getString(R.string.str_removearchive));
                        } else {
                            dataList.add(activity.getString(R.string.str_addarchive));
                        }
                        break;
                    case "fromseries":
                        SeriesModel seriesModel = (SeriesModel) channelList.get(position);
                        if (seriesModel.isArchive()) {
                            dataList.add(activity.getString(R.string.str_removearchive));
                        } else {
                            dataList.add(activity.getString(R.string.str_addarchive));
                        }
                        break;
                }
            }
        }

        // Close is added only when some other entry exists. With no entries the popup is never
        // shown.
        if (dataList.size() > 0) {
            dataList.add(activity.getString(R.string.popup_close));
            PopupMenuAdapter adapter = new PopupMenuAdapter(activity, dataList, new PopupMenuAdapter.PopupItemClickListener() {
                @Override
                public void onItemClick(PopupMenuAdapter.PopupViewHolder holder, int itemPosition) {
                    String message = dataList.get(itemPosition);
                    // A click is matched by its displayed text against the same string resources,
                    // so the order of these checks decides which action runs.
                    if (message.equals(activity.getString(R.string.popup_move_to_all))) {
                        moveToAll(category_id, channelList, position);
                    } else if (message.equals(activity.getString(R.string.popup_move_to_live))) {
                        moveToLive(category_id, channelList, position);
                    } else if (message.equals(activity.getString(R.string.popup_move_to_movie))) {
                        moveToMovie(category_id, channelList, position);
                    } else if (message.equals(activity.getString(R.string.popup_move_to_series))) {
                        moveToSeries(category_id, channelList, position);
                    } else if (message.equals(activity.getString(R.string.recording_add_schedule_recording))) {

                    } else if (message.equals(activity.getString(R.string.str_addarchive))) {
                        setArchiveFlag(true, category_id, channelList, position);
                    } else if (message.equals(activity.getString(R.string.str_removearchive))) {
                        setArchiveFlag(false, category_id, channelList, position);
                    }
                    // The popup closes after any choice, including Close and entries that match no
                    // branch.
                    popupWindow.dismiss();

                }
            });
            recyclerView.setAdapter(adapter);
            if (popupWindow != null && view != null) {
                // Categories whose id is in AppDatabase.NON_POPUP_SOURCES get no popup, although
                // the list and adapter are still built.
                if (!Arrays.asList(AppDatabase.NON_POPUP_SOURCES).contains(category_id)) {
                    if (channelList != null && !channelList.isEmpty()) {
                        // For the last row the popup is moved up by the row's height so it opens
                        // over the item. Example: a row measured at 120 px gives a y offset of
                        // -120.
                        if (position == channelList.size() - 1) {// Last item
                            popupWindow.showAsDropDown(view, 0, -(view.getMeasuredHeight()));
                        } else {
                            popupWindow.showAsDropDown(view, 0, 0);
                        }
                    } else {
                        popupWindow.showAsDropDown(view, 0, 0);
                    }
                }
            }
        }
    }

    @SuppressLint("StaticFieldLeak")
    public final void setArchiveFlag(final boolean isArchive, final String currentCategoryId, final List<BaseModel> channelList, final int position) {
        new AsyncTask<String, String, String>() {
            @Override
            public String doInBackground(String... flags) {
                switch (sourceTag) {
                    case "fromlivetv":
                        long uid = connectionInfo.getUid();
                        AppDatabase.getInstance(activity).setLiveArchive(uid, currentCategoryId, isArchive);
                        break;
                    case "frommovie":
                        AppDatabase.getInstance(activity).setMovieArchive(connectionInfo.getUid(), currentCategoryId, isArchive);
                        break;
                    case "fromseries":
                        AppDatabase.getInstance(activity).setSeriesArchive(connectionInfo.getUid(), currentCategoryId, isArchive);
                        break;
                    case "fromlivetv247":
                        AppDatabase.getInstance(activity).setLive247Archive(connectionInfo.getUid(), currentCategoryId, isArchive);
                        break;
                }
                return null;
            }

            @Override
            public void onPostExecute(String result) {
                super.onPostExecute(result);
                // During a search the shown model is changed in place and the filter is applied
                // again. filterByKeyword sets searchActive back to true. Without a search the
                // whole list reloads.
                if (searchActive && searchKeyword != null) {
                    searchActive = false;
                    BaseModel model = channelList.get(position);
                    if (model instanceof LiveChannelModel && mediaType.equals("live") || mediaType.equals("Unknown") || selectedType.equals("epg") || selectedType.equals("catch_up")) {
                        LiveChannelModel tvModel = (LiveChannelModel) model;
                        tvModel.setArchive(isArchive);
                        adapter.notifyItemChanged(position);
                    } else if (model instanceof LiveChannelModel247 && mediaType.equals("24_7")) {
                        LiveChannelModel247 tv247Model = (LiveChannelModel247) model;
                        tv247Model.setArchive(isArchive);
                        adapter.notifyItemChanged(position);
                    } else if (model instanceof VodModel) {
                        VodModel vodModel = (VodModel) model;
                        vodModel.setArchive(isArchive);
                        adapter.notifyItemChanged(position);
                    } else if (model instanceof SeriesModel) {
                        SeriesModel seriesModel = (SeriesModel) model;
                        seriesModel.setArchive(isArchive);
                        adapter.notifyItemChanged(position);
                    }
                    filterByKeyword(searchKeyword);
                } else {
                    rebindData();
                }
            }
        }.execute();
        // The toast appears as soon as the task starts, before the background write has finished.
        if (isArchive) {
            Toast.makeText(activity, "Archived Successfully", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, "Archive Removed Successfully", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Remembers selectedCategoryName so the next setChannels scrolls back. A live or 24/7 item
     * with a null category name does nothing. Catch-up opens CatchupActivity after clearing the
     * app's stored EPG model. Otherwise a listener from newInstance gets the name, or without one
     * the live or 24/7 player opens.
     */
    public final void navigateNext(BaseModel model) {
        String categoryName;
        if (model instanceof LiveChannelModel) {
            categoryName = ((LiveChannelModel) model).getCategory_name();
            if (categoryName != null) {
                selectedCategoryName = categoryName;
                if (mediaType.equals("catch_up")) {
                    Intent intent = new Intent(activity, CatchupActivity.class);
                    intent.putExtra("media_type", mediaType);
                    intent.putExtra(ARG_CONNECTION_INFO, connectionInfo);
                    intent.putExtra("currentlySelectedGroupName", categoryName);
                    MyApplication.getInstance().setLiveChannelWithEpgModel(null);
                    startActivity(intent);
                } else {
                    if (categoryListener != null) {
                        categoryListener.onCategorySelected(categoryName);
                    } else {
                        Intent intent = new Intent(activity, LiveTVActivity.class);
                        intent.putExtra("media_type", mediaType);
                        intent.putExtra(ARG_CONNECTION_INFO, connectionInfo);
                        intent.putExtra("currentlySelectedGroupName", categoryName);
                        startActivity(intent);
                    }
                }
            }
        } else if (model instanceof LiveChannelModel247) {
            categoryName = ((LiveChannelModel247) model).getCategory_name();
            if (categoryName != null) {
                selectedCategoryName = categoryName;
                if (mediaType.equals("catch_up")) {
                    Intent intent = new Intent(activity, CatchupActivity.class);
                    intent.putExtra("media_type", mediaType);
                    intent.putExtra(ARG_CONNECTION_INFO, connectionInfo);
                    intent.putExtra("currentlySelectedGroupName", categoryName);
                    MyApplication.getInstance().setLiveChannelWithEpgModel(null);
                    startActivity(intent);
                } else {
                    if (categoryListener != null) {
                        categoryListener.onCategorySelected(categoryName);
                    } else {
                        Intent intent = new Intent(activity, LiveTVActivity247.class);
                        intent.putExtra("media_type", mediaType);
                        intent.putExtra(ARG_CONNECTION_INFO, connectionInfo);
                        intent.putExtra("currentlySelectedGroupName", categoryName);
                        startActivity(intent);
                    }
                }
            }
        } else if (model instanceof VodModel || model instanceof SeriesModel) {
            // Movie and series categories pass the whole model in the intent rather than just a
            // name.
            if (model instanceof VodModel) {
                categoryName = ((VodModel) model).getCategory_name();
            } else {
                categoryName = ((SeriesModel) model).getCategory_name();
            }
            selectedCategoryName = categoryName;
            Intent intent = new Intent(activity, MovieSeriesActivity.class);
            intent.putExtra("media_type", mediaType);
            intent.putExtra(ARG_CONNECTION_INFO, connectionInfo);
            intent.putExtra("currentlySelectedGroupModel", model);
            startActivity(intent);
        } else if (model instanceof SeriesInfoModel.Seasons) {
            Log.e(TAG, "goNext:SeriesInfoModel.Seasons: ");
            selectedCategoryName = null;
            SeriesInfoModel.Seasons season = (SeriesInfoModel.Seasons) model;
            Intent intent = new Intent(activity, MovieSeriesActivity.class);
            intent.putExtra("media_type", mediaType);
            intent.putExtra(ARG_CONNECTION_INFO, connectionInfo);
            MyApplication.getInstance().setSeriesInfoModel((SeriesInfoModel) ((CategoryListActivity) activity).seriesInfo);
            intent.putExtra("season_number", season.getSeason_number());
            startActivity(intent);
        }
    }

    /**
     * Any type other than the four category types counts as unlocked, so seasons go straight
     * through. A locked item opens the next screen only from the dialog's confirm callback; cancel
     * does nothing here.
     */
    public final void checkParentalControl(final BaseModel model) {
        Log.e(TAG, "checkParentalControl: called");
        boolean isParentalControlSelected = false;
        if (model instanceof LiveChannelModel) {
            isParentalControlSelected = ((LiveChannelModel) model).isParental_control();
        } else if (model instanceof LiveChannelModel247) {
            isParentalControlSelected = ((LiveChannelModel247) model).isParental_control();
        } else if (model instanceof VodModel) {
            isParentalControlSelected = ((VodModel) model).isParental_control();
        } else if (model instanceof SeriesModel) {
            isParentalControlSelected = ((SeriesModel) model).isParental_control();
        }
        if (isParentalControlSelected) {
            DialogHelper.showParentalDialog(activity, new DialogCallbacks.ParentalCallback() {
                @Override
                public void onCancel(Dialog dialog) {
                }

                @Override
                public void onConfirm(Dialog dialog) {
                    navigateNext(model);
                }
            });
            return;
        }
        navigateNext(model);
    }

    public final void onRefresh(final String type) {
        Log.e(TAG, "OnRefresh: called:" + type);
        String s1;
        switch (type.hashCode()) {
            case -905838985:
                s1 = "series";
                type.equals(s1);
                break;
            case 100636:
                s1 = "epg";
                type.equals(s1);
                break;
            case 3322092:
                s1 = "live";
                type.equals(s1);
                break;
            case 104087344:
                s1 = "movie";
                type.equals(s1);
                break;
            default:
                break;
        }

        // The intent carries the fragment's own mediaType. The host is finished, so this screen is
        // left once FetchDataActivity starts in refresh mode.
        Intent intent = new Intent(activity, FetchDataActivity.class);
        intent.putExtra(ARG_CONNECTION_INFO, connectionInfo);
        intent.putExtra("fromMain", true);
        intent.putExtra("isrefresh", true);
        intent.putExtra("media_type", mediaType);
        activity.startActivity(intent);
        activity.finish();
    }

    @SuppressLint("StaticFieldLeak")
    public final void moveToAll(final String category_id, final List<BaseModel> channelList, final int position) {
        new AsyncTask2<Void, Void>() {
            @Override
            public void onPreExecute() {
                super.onPreExecute();
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public Void doInBackground(Void... params) {
                if (selectedType != null && !selectedType.equalsIgnoreCase("All")) {
                    if (selectedType.equalsIgnoreCase("24_7")) {
                        AppDatabase.getInstance(activity).assign247ToUnknown(connectionInfo.getUid(), activity.getString(R.string.str_unknown), category_id);
                    } else if (selectedType.equalsIgnoreCase("live")) {
                        AppDatabase.getInstance(activity).updateLiveCategory(connectionInfo.getUid(), activity.getString(R.string.str_unknown), category_id);
                    } else if (selectedType.equalsIgnoreCase("movie")) {
                        AppDatabase.getInstance(activity).updateMovieCategory(connectionInfo.getUid(), activity.getString(R.string.str_unknown), category_id);
                    } else if (selectedType.equalsIgnoreCase("series")) {
                        AppDatabase.getInstance(activity).updateSeriesCategory(connectionInfo.getUid(), activity.getString(R.string.str_unknown), category_id);
                    }
                }
                return null;
            }

            @Override
            public void onPostExecute(Void result) {
                super.onPostExecute(result);
                progressBar.setVisibility(View.GONE);
                // position is the index captured when the menu opened; the list must not have
                // changed since then for the right row to go.
                channelList.remove(position);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }.execute();
    }

    @SuppressLint("StaticFieldLeak")
    public final void moveToMovie(final String category_id, final List<BaseModel> channelList, final int position) {
        new AsyncTask2<Void, Void>() {
            @Override
            public void onPreExecute() {
                super.onPreExecute();
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public Void doInBackground(Void... params) {
                if (selectedType != null) {
                    if (selectedType.equalsIgnoreCase("All")) {
                        AppDatabase.getInstance(activity).assignLiveToMovie(connectionInfo.getUid(), category_id);
                    } else if (selectedType.equalsIgnoreCase("live")) {
                        AppDatabase.getInstance(activity).assignLiveToMovie(connectionInfo.getUid(), category_id);
                    } else if (selectedType.equalsIgnoreCase("24_7")) {
                        AppDatabase.getInstance(activity).assign247ToMovie(connectionInfo.getUid(), category_id);
                    } else if (selectedType.equalsIgnoreCase("series")) {
                        AppDatabase.getInstance(activity).assignSeriesToMovie(connectionInfo.getUid(), category_id);
                    }
                }
                return null;
            }

            @Override
            public void onPostExecute(Void result) {
                super.onPostExecute(result);
                progressBar.setVisibility(View.GONE);
                channelList.remove(position);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }.execute();
    }

    @SuppressLint("StaticFieldLeak")
    public final void moveToLive(final String category_id, final List<BaseModel> channelList, final int position) {
        new AsyncTask2<Void, Void>() {
            @Override
            public void onPreExecute() {
                super.onPreExecute();
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public Void doInBackground(Void... params) {
                if (selectedType != null) {
                    if (selectedType.equalsIgnoreCase("All")) {
                        AppDatabase.getInstance(activity).updateLiveCategory(connectionInfo.getUid(), "live", category_id);
                    } else if (!selectedType.equalsIgnoreCase("live")) {
                        if (selectedType.equalsIgnoreCase("movie")) {
                            AppDatabase.getInstance(activity).updateMovieCategory(connectionInfo.getUid(), "live", category_id);
                        } else if (selectedType.equalsIgnoreCase("series")) {
                            AppDatabase.getInstance(activity).updateSeriesCategory(connectionInfo.getUid(), "live", category_id);
                        }
                    }
                }
                return null;
            }

            @Override
            public void onPostExecute(Void result) {
                super.onPostExecute(result);
                progressBar.setVisibility(View.GONE);
                channelList.remove(position);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }.execute();
    }

    @SuppressLint("StaticFieldLeak")
    public final void moveToSeries(final String category_id, final List<BaseModel> channelList, final int position) {
        new AsyncTask2<Void, Void>() {
            @Override
            public void onPreExecute() {
                super.onPreExecute();
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public Void doInBackground(Void... params) {
                if (selectedType != null) {
                    if (selectedType.equalsIgnoreCase("All")) {
                        AppDatabase.getInstance(activity).assignLiveToSeries(connectionInfo.getUid(), category_id);
                    } else if (selectedType.equalsIgnoreCase("24_7")) {
                        AppDatabase.getInstance(activity).assign247ToSeries(connectionInfo.getUid(), category_id);
                    } else if (selectedType.equalsIgnoreCase("live")) {
                        AppDatabase.getInstance(activity).assignLiveToSeries(connectionInfo.getUid(), category_id);
                    } else if (selectedType.equalsIgnoreCase("movie")) {
                        AppDatabase.getInstance(activity).assignMovieToSeries(connectionInfo.getUid(), category_id);
                    }
                }
                return null;
            }

            @Override
            public void onPostExecute(Void result) {
                super.onPostExecute(result);
                progressBar.setVisibility(View.GONE);
                channelList.remove(position);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }.execute();
    }

    /**
     * Opens the sports player with the remote config's sport guide address as the "weburl" extra.
     */
    public final void openSportsGuide(View view) {
        activity.startActivity(new Intent(activity, SportsPlayerActivity.class).putExtra("weburl", remoteConfig.getSport_guide()));
    }

    /**
     * Shows a Lottie animation that loops without end and a text, in a dialog that cannot be
     * cancelled; dismissLoading closes it, and onDestroy calls that.
     */
    public void showLoading(Context context, String text) {
        loadingDialog = new Dialog(context);
        loadingDialog.setContentView(R.layout.dialog_loading);

        LottieAnimationView loadingAnim = loadingDialog.findViewById(R.id.lav_loading);
        loadingAnim.setRepeatCount(LottieDrawable.INFINITE);
        loadingAnim.setRepeatMode(LottieDrawable.RESTART);
        loadingAnim.playAnimation();

        TextView tvLoading = loadingDialog.findViewById(R.id.txt_loading);
        tvLoading.setText(text);

        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Compares season_number strings as integers. Example: "2" against "10" gives 2 - 10 = -8, so
     * season 2 comes first, unlike string order. A non-numeric value throws NumberFormatException,
     * which sortBySeason catches.
     */
    public static class SeasonComparator implements Comparator<BaseModel> {
        @Override
        public int compare(BaseModel seasons1, BaseModel seasons2) {
            return Integer.parseInt(((SeriesInfoModel.Seasons) seasons1).getSeason_number()) - Integer.parseInt(((SeriesInfoModel.Seasons) seasons2).getSeason_number());
        }
    }

    /**
     * Sorts in place. If the comparator throws, the stack trace is printed and the list keeps
     * whatever order it had when the sort stopped.
     */
    private void sortBySeason(List<BaseModel> result) {
        if (result != null && !result.isEmpty()) {
            try {
                Collections.sort(result, new LiveCategoryFragment.SeasonComparator());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Every update of the grid ends here. Posting to the UI thread lets background tasks call it
     * directly.
     */
    private void setChannels(final List<BaseModel> channels) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (channels != null && !channels.isEmpty()) {
                    Log.e(TAG, "postChannels: channels:" + channels.size());
                    noDataText.setVisibility(View.GONE);
                    // Season lists are deduplicated, pruned and sorted in place first, so the
                    // caller's list itself changes.
                    if (channels.get(0) instanceof SeriesInfoModel.Seasons && activity instanceof CategoryListActivity) {
                        filterEmptySeasons(channels, ((CategoryListActivity) activity).seriesInfo);
                    }
                    // A new adapter is built on every call. A click goes to checkParentalControl,
                    // the item menu to showItemMenu, and the selection callback keeps
                    // currentSelectedPosition up to date.
                    adapter = new ApkDownloader(activity, channels, LiveCategoryFragment.this::checkParentalControl, LiveCategoryFragment.this::showItemMenu, position -> currentSelectedPosition = position, categoryRecycler);
                    categoryRecycler.setAdapter(adapter);
                    if (pendingPosition == -1) {
                        pendingPosition = findCategoryPosition(channels);
                    }
                } else {
                    // A null or empty list clears the grid and shows the no-data text.
                    categoryRecycler.setAdapter(null);
                    noDataText.setVisibility(View.VISIBLE);
                    noArrangementLayout.setVisibility(View.GONE);
                }
                // A pending position is used once and then cleared, so later updates do not jump
                // back to it.
                if (pendingPosition != -1) {
                    Log.e(TAG, "bindData:initialCategoryPosition: pendingPosition:" + pendingPosition);
                    categoryRecycler.scrollToPosition(pendingPosition);
                    pendingPosition = -1;
                }
            }
        });
    }

    /**
     * Works on the list in place in three steps. First, duplicates go through a HashSet, which
     * uses the model's equals and hashCode and loses order. Next, seasons with no episode whose
     * season string equals season_number are removed. Last, the list is sorted by number. Example:
     * seasons 1, 2 and 3 with episodes only in 1 and 3 give [1, 3].
     */
    private void filterEmptySeasons(List<BaseModel> result, final BaseModel infoModel) {
        if (result != null && !result.isEmpty()) {
            HashSet<BaseModel> unique = new HashSet<>(result);
            result.clear();
            result.addAll(unique);
        }

        if (result != null && !result.isEmpty() && infoModel != null) {
            // Removals go into a copy so the indices of result stay valid while the loop walks it.
            List<BaseModel> kept = new ArrayList<>(result);
            for (int i = 0; i < result.size(); i++) {
                BaseModel model = result.get(i);
                if (model instanceof SeriesInfoModel.Seasons) {
                    SeriesInfoModel.Seasons seasons = (SeriesInfoModel.Seasons) model;
                    ArrayList<SeriesInfoModel.Episodes> episodeList = ((SeriesInfoModel) infoModel).getEpisodesList();
                    if (episodeList != null) {
                        Log.e(TAG, "setcorrectnumber: episodeList:" + episodeList.size());
                        int count = 0;
                        for (int j = 0; j < episodeList.size(); j++) {
                            if (episodeList.get(j).getSeason().equals(seasons.getSeason_number())) {
                                Log.e(TAG, "setcorrectnumber: aaaaaaaaaaa:" + j);
                                count++;
                            }
                        }
                        Log.e(TAG, "setcorrectnumber: dsdsdsd:" + count + " pos:" + i);
                        if (count == 0) {
                            kept.remove(model);
                        }
                    } else {
                        // Without an episode list nothing is removed, but the list is still sorted
                        // below.
                        Log.e(TAG, "setcorrectnumber: episodeList: is null or empty");
                    }
                }
            }
            result.clear();
            result.addAll(kept);
            sortBySeason(result);
        }
    }

}
