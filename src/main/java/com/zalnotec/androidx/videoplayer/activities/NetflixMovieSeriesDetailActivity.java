/*
 * Hosts the detail screen variant built on NetflixMovieSeriesDetailFragment: onCreate sets the
 * shared detail layout, reads the connection, media model and adapter position extras, and adds
 * the fragment unless one was restored. The connection is kept under two field names, and key
 * presses go to the fragment before the default handling.
 */
package com.zalnotec.androidx.videoplayer.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zalnotec.androidx.videoplayer.fragments.NetflixMovieSeriesDetailFragment;
import com.zalnotec.androidx.videoplayer.models.BaseModel;
import com.zalnotec.androidx.videoplayer.models.ConnectionInfoModel;
import com.zalnotec.androidx.videoplayer.utils.UtilMethods;
import com.megatvplussmartv.main.purple.R;
import com.microsoft.appcenter.analytics.Analytics;

import analytics.EventTracker;

    public class NetflixMovieSeriesDetailActivity extends base.BaseActivity
    {

        public static final String TAG = "NFMovieSeriesDetailActi";
        public BaseModel mediaModel;
        public Fragment fragment;
        public FragmentManager fragmentManager;
        public NetflixMovieSeriesDetailActivity activity;
        public ConnectionInfoModel connectionInfo;
        public int adapterPosition;
        /** The same connection, under the name NetflixEpisodeRow reads it by. */
        public ConnectionInfoModel connectionInfoModel;
        /** The in-app subscription state NetflixEpisodeRow checks before offering the VPN by a rewarded ad. */
        public com.zalnotec.androidx.videoplayer.models.SubscriptionModel subscriptionInfo = new com.zalnotec.androidx.videoplayer.models.SubscriptionModel();

        private void loadIntentData()
        {
            fragmentManager = getSupportFragmentManager();
            connectionInfo = getIntent().getParcelableExtra("connectionInfoModel");
            // Filled here from onCreate, so connectionInfoModel is null before then and null
            // whenever the extra was missing.
            connectionInfoModel = connectionInfo;
            mediaModel = getIntent().getParcelableExtra("media_model");
            // Defaults to -1 when no adapterpos extra was sent.
            adapterPosition = getIntent().getIntExtra("adapterpos", -1);
            // The fragment is added without checking the extras, so a missing media_model reaches
            // newInstance as null. A recreated activity keeps its restored fragment.
            fragment = fragmentManager.findFragmentById(R.id.fragment_container);
            if (fragment == null) {
                showDetailFragment();
            }
        }

        private void showDetailFragment()
        {
            // The event name is the same one the plain detail screen sends, so the two screens are
            // not told apart by it.
            Analytics.trackEvent("Movie Series Screen");
            fragment = NetflixMovieSeriesDetailFragment.newInstance(mediaModel,
                    "");
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.fragment_container, fragment, fragment.getClass().getName());
            fragmentTransaction.commit();
        }

        private void initViews()
        {

        }

        @Override
        public void onBackPressed() {

            super.onBackPressed();
            finish();
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Both detail screens use the same activity_movie_series_detail layout with its
            // fragment_container.
            setContentView(R.layout.activity_movie_series_detail);
            UtilMethods.setupActivity(NetflixMovieSeriesDetailActivity.this);
            activity = this;
            initViews();
            loadIntentData();
            EventTracker.getInstance().logEvent("ACTIVITY ","NetflixMovieSeriesDetail");
        }

        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            // Logs every key press at error level before forwarding it.
            Log.e(TAG, "onKeyDown: called");
            // Keys the fragment reports as handled stop here; the rest, and every key when the
            // container holds some other fragment or none, go to the default handling.
            if (fragment != null && fragment instanceof NetflixMovieSeriesDetailFragment)
            {
                boolean handled = ((NetflixMovieSeriesDetailFragment) fragment).handleKeyEvent(keyCode, event);
                if (handled)
                {
                    return true;
                }
            }
            return super.onKeyDown(keyCode, event);
        }

    }
