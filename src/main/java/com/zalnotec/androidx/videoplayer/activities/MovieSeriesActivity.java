/*
 * Hosts the movie and series list screen: onCreate sets the layout, then reads the connection,
 * group, media type, season and poster extras, along with the series info held by the application
 * object. When both a connection and a media type arrived, it starts a background poster download
 * and puts a MovieSeriesListFragment in the container; otherwise the container stays empty. Key
 * presses go to that fragment first, and the downloaded poster ends up in the public
 * posterDrawable field.
 */
package com.zalnotec.androidx.videoplayer.activities;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.libsdk.networking.BackgroundTask;
import com.zalnotec.androidx.videoplayer.MyApplication;
import com.zalnotec.androidx.videoplayer.fragments.MovieSeriesListFragment;
import com.zalnotec.androidx.videoplayer.models.BaseModel;
import com.zalnotec.androidx.videoplayer.models.ConnectionInfoModel;
import com.zalnotec.androidx.videoplayer.utils.UtilMethods;
import com.megatvplussmartv.main.purple.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import analytics.EventTracker;

public class MovieSeriesActivity extends base.BaseActivity {
    public static final String TAG = "MovieSeriesActivity";
    public String mediaType;
    public BaseModel seriesInfoModel;
    public ConnectionInfoModel connectionInfo;
    public Fragment fragment;
    public BaseModel selectedGroupModel;
    public FragmentManager fragmentManager;
    public String seasonNumber,posterImage;
    public Drawable posterDrawable;
    public String emptyString = "";

    private void loadIntentData() {
        connectionInfo = getIntent().getParcelableExtra("connectionInfoModel");
        selectedGroupModel = getIntent().getParcelableExtra("currentlySelectedGroupModel");
        mediaType = getIntent().getStringExtra("media_type");
        seriesInfoModel = MyApplication.getInstance().getSeriesInfoModel();
        seasonNumber = getIntent().getStringExtra("season_number");
        // hasExtra only proves the key exists; an extra stored as null still yields null here,
        // which is why the check below tests for null as well as for blank.
        posterImage = getIntent().hasExtra("poster_image") ? getIntent().getStringExtra("poster_image") : "";
        fragmentManager = getSupportFragmentManager();
        UtilMethods.log("conncet1231_connectionInfoModel",""+connectionInfo);
        // Both are needed; with either one missing no poster loads and no fragment is added, so
        // fragment stays null and onKeyDown falls through to the default handling.
        if (connectionInfo != null && mediaType != null) {
            if (posterImage!=null&&!posterImage.equals("")) {
                Log.e(TAG, "bindData: poster_image is not null :");
                loadPosterImage();
            }else {
                Log.e(TAG, "bindData: poster_image is null or blank");
            }
            showListFragment();
        }
    }

    private void showListFragment() {
        fragment = MovieSeriesListFragment.newInstance("", "");
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The fragment gets only two empty strings; its tag is its class name, so
        // findFragmentByTag with that name finds it again.
        fragmentTransaction.replace(R.id.fragment_container, fragment, fragment.getClass().getName());
        fragmentTransaction.commit();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_series);
        UtilMethods.setupActivity(this);
        loadIntentData();
        EventTracker.getInstance().logEvent("ACTIVITY ","MovieSeriesActivity");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The fragment gets the first chance at each key; only keys it reports as unhandled, or
        // every key when no list fragment was added, reach the default handling.
        if (fragment instanceof MovieSeriesListFragment) {
            boolean handled = ((MovieSeriesListFragment) fragment).handleKeyEvent(keyCode, event);
            if (handled) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The anonymous task keeps a reference to this activity, which is what the suppressed lint
     * check warns about.
     */
    @SuppressLint("StaticFieldLeak")
    public void loadPosterImage() {
        new BackgroundTask<Void, Void>() {
            // Written by doInBackground and read by onPostExecute, which runs after it, so the
            // decoded image passes between the two steps through this field.
            private Bitmap bitmap;

            @Override
            public void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // Built with system resources, so the drawable uses the system display density
                // rather than the app's resources. A failed download keeps the placeholder.
                if (bitmap != null) {
                    posterDrawable = new BitmapDrawable(Resources.getSystem(), bitmap);
                }
            }

            @Override
            public Void doInBackground(Void... voids) {
                HttpURLConnection connection = null;
                try {
                    Log.e(TAG, "doInBackground:poster_image :" + posterImage);
                    // new URL throws MalformedURLException, a kind of IOException, so a malformed
                    // poster address also lands in the catch and sets the cover_vod placeholder.
                    URL url = new URL(posterImage);
                    connection = (HttpURLConnection) url.openConnection();
                    connection.connect();
                    InputStream input = connection.getInputStream();
                    // decodeStream returns null for data it cannot decode, with no exception, so
                    // onPostExecute then leaves posterDrawable as it was.
                    bitmap = BitmapFactory.decodeStream(input);
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    Log.e(TAG, "drawable_from_url: e :" + e.getMessage());
                    posterDrawable = getResources().getDrawable(R.drawable.cover_vod);
                } finally {
                    // connection is null when URL creation or openConnection failed, so only an
                    // opened connection is released.
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
                return null;
            }

        }.execute();
    }
}
