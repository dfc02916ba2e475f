/*
 * Hosts the movie or series detail screen: onCreate sets the layout, stores the activity in
 * activity, then reads the connection, media model and adapter position extras and adds a
 * MovieSeriesDetailFragment built from the media model to the container.
 */
package com.zalnotec.androidx.videoplayer.activities;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zalnotec.androidx.videoplayer.fragments.MovieSeriesDetailFragment;
import com.zalnotec.androidx.videoplayer.models.BaseModel;
import com.zalnotec.androidx.videoplayer.models.ConnectionInfoModel;
import com.zalnotec.androidx.videoplayer.utils.UtilMethods;
import com.megatvplussmartv.main.purple.R;
import com.microsoft.appcenter.analytics.Analytics;

import analytics.EventTracker;

public class MovieSeriesDetailActivity extends base.BaseActivity
{

    public static final String TAG = "MovieSeriesDetailActi";
    public BaseModel mediaModel;
    public Fragment fragment;
    public FragmentManager fragmentManager;
    public MovieSeriesDetailActivity activity;
    public ConnectionInfoModel connectionInfo;
    public int adapterPosition;

    private void loadIntentData()
    {
        fragmentManager = getSupportFragmentManager();
        connectionInfo = getIntent().getParcelableExtra("connectionInfoModel");
        mediaModel = getIntent().getParcelableExtra("media_model");
        // Defaults to -1 when the caller sent no adapterpos extra.
        adapterPosition = getIntent().getIntExtra("adapterpos", -1);

        // Unlike the list screen, the fragment is added without checking the extras, so a missing
        // media_model reaches newInstance as null. A recreated activity keeps its restored fragment.
        if (fragmentManager.findFragmentById(R.id.fragment_container) == null) {
            // fragment is assigned only in showDetailFragment, so after a recreation it stays null
            // even though the restored fragment is on screen.
            showDetailFragment();
        }
    }

    private void showDetailFragment()
    {
        // Sent only when a new fragment is made, so a recreated screen does not count again.
        Analytics.trackEvent("Movie Series Screen");
        fragment = MovieSeriesDetailFragment.newInstance(mediaModel,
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
        // The layout holding fragment_container is set before loadIntentData adds the fragment to
        // it.
        setContentView(R.layout.activity_movie_series_detail);
        UtilMethods.setupActivity(MovieSeriesDetailActivity.this);
        activity = this;
        initViews();
        loadIntentData();
        EventTracker.getInstance().logEvent("ACTIVITY ","MovieSeriesDetail");

    }

}
