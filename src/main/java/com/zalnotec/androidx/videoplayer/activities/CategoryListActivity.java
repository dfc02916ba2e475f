/*
 * Shows the category list for one media type and may route the user to an archive screen or a data
 * refresh first. On creation, initData reads the connection and media type from the intent,
 * publishes a connection config on FetchDataActivity, and may open ArchiveActivity once when a
 * remote setting and a per-type stored flag allow it. It then puts a LiveCategoryFragment in the
 * container. One second later the handler runs fetchWhenConnected, which may replace this screen
 * with FetchDataActivity when stored data is out of date. The archiveStarted field links initData
 * and onResume, so returning from the archive rebuilds the list once.
 */
package com.zalnotec.androidx.videoplayer.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zalnotec.androidx.videoplayer.MyApplication;
import com.zalnotec.androidx.videoplayer.fragments.LiveCategoryFragment;
import com.zalnotec.androidx.videoplayer.models.BaseModel;
import com.zalnotec.androidx.videoplayer.models.ConnectionInfoModel;
import com.zalnotec.androidx.videoplayer.models.RemoteConfigModel;
import com.zalnotec.androidx.videoplayer.utils.UtilMethods;
import com.megatvplussmartv.main.purple.R;

import java.util.Calendar;
import java.util.HashMap;

import analytics.EventTracker;

import androidx.annotation.Nullable;

import base.BaseActivity;

public class CategoryListActivity extends BaseActivity {

    public static final String TAG = "CategoryListActivity";
    /**
     * Set by loadCategoryFragment; onKeyDown reads it to pass key presses to the fragment.
     */
    public Fragment currentFragment;
    public FragmentManager fragmentManager;
    public ConnectionInfoModel connectionInfo;
    public String mediaType;
    /**
     * Created on first use in checkAndFetchData and reused after that.
     */
    public Calendar calendar;
    public BaseModel seriesInfo;
    public ProgressDialog progressDialog;
    /**
     * Set in onCreate and used by startFetchActivity to start the fetch screen and finish this
     * one.
     */
    public CategoryListActivity activity;
    public FrameLayout adContainer;
    public boolean refreshRequested = false;
    public boolean archiveStarted = false;
    /**
     * Read by startFetchActivity as the isrefreshall extra, so it must be set before that call.
     */
    public boolean refreshAll = false;
    public HashMap<String, String> params;
    /**
     * Runs the delayed fetch check; onDestroy clears it.
     */
    public Handler handler = new Handler();

    private void loadCategoryFragment() {
        currentFragment = LiveCategoryFragment.newInstance(connectionInfo, mediaType, null, refreshRequested);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace removes any fragment already in the container, so running initData again swaps
        // the list instead of stacking a second one.
        transaction.replace(R.id.fragment_container, currentFragment, currentFragment.getClass().getName());
        transaction.commit();
    }

    private void initAdView() {
        adContainer = findViewById(R.id.ad_view);
    }

    private void initData() {
        fragmentManager = getSupportFragmentManager();
        // If this extra is absent, initData does nothing more: no config, no archive check and no
        // fragment.
        connectionInfo = getIntent().getParcelableExtra("connectionInfoModel");
        mediaType = getIntent().getStringExtra("media_type");
        seriesInfo = MyApplication.getInstance().getSeriesInfoModel();
        if (connectionInfo != null) {
            FetchDataActivity.connectionConfig = FetchDataActivity.buildConnectionConfig(connectionInfo);
            try {
                RemoteConfigModel remoteConfigModel = MyApplication.getRemoteConfig();
                if (remoteConfigModel != null && remoteConfigModel.getStartup_archive_category() != null) {
                    if (remoteConfigModel.getStartup_archive_category().equalsIgnoreCase("true")) {
                        // One stored live flag covers both live and epg. Each flag is cleared
                        // before the archive starts, so a flag opens the archive only once.
                        if (MyApplication.getInstance().getPrefManager().isLiveStartupArchive() && (mediaType.equals("live") || mediaType.equals("epg"))) {
                            MyApplication.getInstance().getPrefManager().setLiveStartupArchive(false);
                            // Makes the next onResume re-run initData once.
                            archiveStarted = true;
                            startActivity(new Intent(this, ArchiveActivity.class)
                                    .putExtra("connectionInfoModel", connectionInfo)
                                    .putExtra("req_tag", mediaType));
                        } else if (mediaType.equals("movie") && MyApplication.getInstance().getPrefManager().isMovieStartupArchive()) {
                            MyApplication.getInstance().getPrefManager().setMovieStartupArchive(false);
                            archiveStarted = true;
                            startActivity(new Intent(this, ArchiveActivity.class)
                                    .putExtra("connectionInfoModel", connectionInfo)
                                    .putExtra("req_tag", mediaType));
                        } else if (mediaType.equals("series") && MyApplication.getInstance().getPrefManager().isSeriesStartupArchive()) {
                            MyApplication.getInstance().getPrefManager().setSeriesStartupArchive(false);
                            archiveStarted = true;
                            startActivity(new Intent(this, ArchiveActivity.class)
                                    .putExtra("connectionInfoModel", connectionInfo)
                                    .putExtra("req_tag", mediaType));
                        }
                    } else {
                        // A remote value other than "true" (any case) turns off all three
                        // startup-archive flags.
                        clearArchiveFlags();
                    }
                } else {
                    clearArchiveFlags();
                }
            } catch (Exception e) {
                // Any exception in the archive check clears all flags, and the fragment below
                // still loads.
                e.printStackTrace();
                clearArchiveFlags();
            }

            // Runs whether or not the archive was started; the archive screen opens on top of this
            // list.
            loadCategoryFragment();
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, @Nullable final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 1000, both OK and cancel reload the data. Other result codes leave the
        // screen unchanged.
        if (requestCode == 1000 && (resultCode == RESULT_OK || resultCode == RESULT_CANCELED)) {
            initData();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // Must come before initAdView, since findViewById needs the inflated layout.
        setContentView(R.layout.activity_category_list);
        UtilMethods.initAdView(this);
        EventTracker.getInstance().logEvent("ACTIVITY ", "CATEGORIES");
        initAdView();
        initData();
        // Logged after initData so it carries the media type read from the intent.
        EventTracker.getInstance().logEvent("CATEGORIES ", mediaType);
        // The check waits 1000 ms; it is skipped if onDestroy removes it first.
        handler.postDelayed(this::fetchWhenConnected, 1000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the pending fetch check, so a destroyed activity cannot start the fetch screen.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        if (currentFragment instanceof LiveCategoryFragment) {
            // The fragment handles the key first. If it returns true the key is consumed;
            // otherwise normal activity handling runs.
            if (((LiveCategoryFragment) currentFragment).handleKeyEvent(keyCode, event)) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e(TAG, "onResume: called");
        // archiveStarted is reset here, so a started archive re-runs initData on one resume only.
        if (archiveStarted) {
            Log.e(TAG, "onResume: called 1");
            archiveStarted = false;
            initData();
        } else {
            Log.e(TAG, "onResume: called 2");
        }
    }

    // Starts a data refresh when the stored last-update date for the current media type is not today
    public final void checkAndFetchData() {
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
        calendar.setTimeInMillis(System.currentTimeMillis());
        // The stored date must match this string exactly. A date saved on any earlier day fails to
        // match and triggers a fetch.
        String todayDate = String.valueOf(DateFormat.format("dd-MMM-yyyy", calendar));
        // mediaType can equal only one of the tested values, so at most one of the blocks below
        // does anything.
        if (MyApplication.getInstance().getPrefManager().isLiveAutoUpdate() && mediaType.equals("live")) {
            if (MyApplication.getInstance().getPrefManager().getLiveLastUpdateDate().equals("") || !MyApplication.getInstance().getPrefManager().getLiveLastUpdateDate().equals(todayDate)) {
                startFetchActivity(mediaType);
            }
        }

        if (MyApplication.getInstance().getPrefManager().is24x7AutoUpdate() && mediaType.equals("24_7")) {
            if (MyApplication.getInstance().getPrefManager().get24x7LastUpdateDate().equals("") || !MyApplication.getInstance().getPrefManager().get24x7LastUpdateDate().equals(todayDate)) {
                // The 24/7 refresh can also be skipped when UtilMethods.shouldSkipAutoRefresh
                // reports true for the current context.
                if (!UtilMethods.shouldSkipAutoRefresh(context)) {
                    startFetchActivity(mediaType);
                }
            }
        }

        // With movie auto-update on, a stale date starts a normal refresh. A current date starts a
        // full refresh only when the full-refresh flag is set.
        if (MyApplication.getInstance().getPrefManager().isMovieAutoUpdate() && mediaType.equals("movie")) {
            if (MyApplication.getInstance().getPrefManager().getMovieLastUpdateDate().equals("")
                    || !MyApplication.getInstance().getPrefManager().getMovieLastUpdateDate().equals(todayDate)) {
                startFetchActivity(mediaType);
            } else if (MyApplication.getInstance().getPrefManager().isMovieFullRefresh()) {
                refreshAll = true;
                startFetchActivity(mediaType);
            }

        } else if (mediaType.equals("movie")) {
            if (MyApplication.getInstance().getPrefManager().isMovieFullRefresh()) {
                refreshAll = true;
                startFetchActivity(mediaType);
            }
        }

        // Series follows the same pattern as movies: a stale date gives a normal refresh, and
        // otherwise the full-refresh flag gives a full one.
        if (MyApplication.getInstance().getPrefManager().isSeriesAutoUpdate() && mediaType.equals("series")) {
            if (MyApplication.getInstance().getPrefManager().getSeriesLastUpdateDate().equals("")
                    || !MyApplication.getInstance().getPrefManager().getSeriesLastUpdateDate().equals(todayDate)) {
                startFetchActivity(mediaType);
            } else if (MyApplication.getInstance().getPrefManager().isSeriesFullRefresh()) {
                refreshAll = true;
                startFetchActivity(mediaType);
            }
        } else if (mediaType.equals("series")) {
            if (MyApplication.getInstance().getPrefManager().isSeriesFullRefresh()) {
                refreshAll = true;
                startFetchActivity(mediaType);
            }
        }
        if (MyApplication.getInstance().getPrefManager().isEpgAutoUpdate() && mediaType.equals("epg")) {
            if (MyApplication.getInstance().getPrefManager().getEpgLastUpdateDate().equals("")
                    || !MyApplication.getInstance().getPrefManager().getEpgLastUpdateDate().equals(todayDate)) {
                startFetchActivity(mediaType);
            }
        }
    }

    /**
     * Resets the local flag and all three stored startup-archive flags, whatever the media type.
     */
    public final void clearArchiveFlags() {
        archiveStarted = false;
        MyApplication.getInstance().getPrefManager().setLiveStartupArchive(false);
        MyApplication.getInstance().getPrefManager().setMovieStartupArchive(false);
        MyApplication.getInstance().getPrefManager().setSeriesStartupArchive(false);
    }

    public final void fetchWhenConnected() {
        // Without a connection or a username, no refresh check runs.
        if (connectionInfo != null && connectionInfo.getUsername() != null) {
            checkAndFetchData();
        }
    }

    public final void startFetchActivity(String media_type) {
        Intent intent = new Intent(activity, FetchDataActivity.class);
        intent.putExtra("connectionInfoModel", connectionInfo);
        intent.putExtra("fromMain", true);
        intent.putExtra("media_type", media_type);
        // The fetch screen is always marked as a refresh. Whether the refresh is full depends on
        // refreshAll at the moment of the call.
        intent.putExtra("isrefresh", true);
        intent.putExtra("isrefreshall", refreshAll);
        activity.startActivity(intent);
        // Finishing here means the fetch screen replaces this list rather than sitting on top of
        // it.
        activity.finish();
    }
}
