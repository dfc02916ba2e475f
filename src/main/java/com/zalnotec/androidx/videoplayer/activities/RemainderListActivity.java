/*
 * Hosts the remainder list: onCreate logs the screen, sets the layout and, when a connection extra
 * is present, puts a RemainderListFragment in the container. Key presses reach that fragment
 * before the default handling.
 */
package com.zalnotec.androidx.videoplayer.activities;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zalnotec.androidx.videoplayer.fragments.RemainderListFragment;
import com.zalnotec.androidx.videoplayer.models.ConnectionInfoModel;
import com.zalnotec.androidx.videoplayer.utils.UtilMethods;
import com.megatvplussmartv.main.purple.R;

import analytics.EventTracker;

public class RemainderListActivity extends base.BaseActivity {

    public FragmentManager fragmentManager;
    public Fragment fragment;
    public ConnectionInfoModel connectionInfo;

    private void initFromIntent() {
        fragmentManager = getSupportFragmentManager();
        connectionInfo = getIntent().getParcelableExtra("connectionInfoModel");
        // Without the connection extra no fragment is added, fragment stays null and every key
        // takes the default path in onKeyDown.
        if (connectionInfo != null)
        {
            showRemainderFragment();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remainderlist);
        EventTracker.getInstance().logEvent("ACTIVITY ","Remainder");
        UtilMethods.setupActivity(this);
        initFromIntent();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (fragment instanceof RemainderListFragment)
        {
            // Only keys the fragment reports as unhandled fall through to the base class.
            boolean handled = ((RemainderListFragment) fragment).handleKeyEvent(keyCode, event);
            if (handled)
            {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public void showRemainderFragment()
    {
        // Public, and each call replaces whatever the container holds with a new fragment instance
        // passed two empty strings.
        fragment = RemainderListFragment.newInstance("","");
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragment_container, fragment, fragment.getClass().getName());
        fragmentTransaction.commit();
    }
}
