/*
 * Runs the login flow for playlists and portals as a set of fragments swapped in one container.
 * onCreate reads two launch flags, sets the layout, keeps the context and ad container, and opens
 * the saved connection list. showFragment maps a TYPE_ constant to a fresh fragment and also shows
 * the base class's interstitial ad when interstitialAd is set. Back moves from options to the list
 * and from the playlist or portal forms to options, and connectionChosen ends the flow by opening
 * MainActivity.
 */
package com.zalnotec.androidx.videoplayer.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zalnotec.androidx.videoplayer.MainActivity;
import com.zalnotec.androidx.videoplayer.MyApplication;
import com.zalnotec.androidx.videoplayer.database.AppDatabase;
import com.zalnotec.androidx.videoplayer.fragments.logins.LoginConnectionListFragment;
import com.zalnotec.androidx.videoplayer.fragments.logins.LoginOptionsFragments;
import com.zalnotec.androidx.videoplayer.fragments.logins.LoginPlaylistFragment;
import com.zalnotec.androidx.videoplayer.fragments.logins.LoginPortal1StreamFragment;
import com.zalnotec.androidx.videoplayer.fragments.logins.LoginPortalFragment;
import com.zalnotec.androidx.videoplayer.models.ConnectionInfoModel;
import com.zalnotec.androidx.videoplayer.models.RemoteConfigModel;
import com.zalnotec.androidx.videoplayer.utils.UtilMethods;
import com.megatvplussmartv.main.purple.R;

import helpers.DialogHelper;
import analytics.EventTracker;

public class PlaylistLoginActivity extends base.BaseActivity {

    public static final String TAG = "PlaylistLoginActivity";
    public static final int TYPE_OPTIONS = 1;
    public static final int TYPE_CONNECTION_LIST = 2;
    public static final int TYPE_PLAYLIST = 3;
    public static final int TYPE_PORTAL = 4;
    public static final int TYPE_PORTAL_1STREAM = 5;
    public Fragment currentFragment = null;
    public FragmentManager fragmentManager;
    public Context context;
    public RemoteConfigModel remoteConfig;
    public FrameLayout adContainer;
    public boolean fromAutoLogin = false;
    public boolean logoutOrSwitch = false;

    private void init() {
        fragmentManager = getSupportFragmentManager();
        remoteConfig = MyApplication.getRemoteConfig();
        showFragment(TYPE_CONNECTION_LIST);
    }


    private void readIntentFlags()
    {
        if (getIntent() != null)
        {
            // Both flags default to false when the extra is absent or no intent is present.
            fromAutoLogin = getIntent().getBooleanExtra("isfromautologin", false);
            logoutOrSwitch = getIntent().getBooleanExtra("is_logout_or_switch_p", false);
        }
    }



    private void initAdView() {
        adContainer = findViewById(R.id.ad_view);
    }



    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so back never closes this activity directly; a null
        // currentFragment makes the key do nothing.
        if (currentFragment != null) {
            if (currentFragment instanceof LoginOptionsFragments) {
                showFragment(TYPE_CONNECTION_LIST);
            } else if (currentFragment instanceof LoginPlaylistFragment
                    || currentFragment instanceof LoginPortalFragment) {
                showFragment(TYPE_OPTIONS);
            } else {
                // Reached from the connection list and from the 1stream portal form, which both
                // end in the exit dialog rather than a step back.
                DialogHelper.showExitDialog(context, null);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readIntentFlags();
        setContentView(R.layout.activity_playlist_login);
        UtilMethods.setupActivity(PlaylistLoginActivity.this);
        // Set before init, since the exit dialog and connectionChosen use this context.
        context = PlaylistLoginActivity.this;
        initAdView();
        init();
        EventTracker.getInstance().logEvent("ACTIVITY ","PlaylistLoginActivity");
    }

    public void showFragment(int type) {
        // A type not listed leaves currentFragment as it was, so that same fragment is committed
        // again.
        switch (type) {
            case TYPE_OPTIONS:
                currentFragment = LoginOptionsFragments.newInstance("", "");
                break;

            case TYPE_CONNECTION_LIST:
                currentFragment = LoginConnectionListFragment.newInstance("","");
                break;

            case TYPE_PLAYLIST:
                currentFragment = LoginPlaylistFragment.newInstance("", "");
                break;

            case TYPE_PORTAL:
                currentFragment = LoginPortalFragment.newInstance("", "");
                break;

            case TYPE_PORTAL_1STREAM:
                currentFragment = LoginPortal1StreamFragment.newInstance("","");
                break;
        }

        // Committing after the state was saved throws IllegalStateException, so the swap is
        // skipped then while currentFragment still holds the new fragment.
        if (currentFragment != null && !fragmentManager.isStateSaved()) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.fragment_container, currentFragment, currentFragment.getClass().getName());
            fragmentTransaction.commit();

        }
        // interstitialAd comes from the base class; when set, it is shown on every switch,
        // including the first one made by init.
        if (interstitialAd != null)
        {
            interstitialAd.show(this);
        }
    }

    /**
     * A fragment saved or picked this connection: it becomes the one chosen last, and MainActivity
     * starts again to load it.
     */
    public void connectionChosen(ConnectionInfoModel connectionInfoModel) {
        // The current time is stored as the last login of this connection.
        AppDatabase.getInstance(context).updateLastLogin(connectionInfoModel, System.currentTimeMillis());
        MyApplication.getInstance().getPrefManager().setLoggedIn(true);
        MyApplication.getInstance().getPrefManager().setLoginCompleted(true);
        startActivity(new Intent(context, MainActivity.class));
        // finish() takes the login screen off the task, so back from MainActivity does not return
        // here.
        finish();
    }
}
