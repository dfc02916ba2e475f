/*
 * Each button calls refresh with a media type, or with null for all data, which starts
 * FetchDataActivity for the host's connection and finishes the settings activity.
 */
package com.zalnotec.androidx.videoplayer.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.zalnotec.androidx.videoplayer.activities.FetchDataActivity;
import com.zalnotec.androidx.videoplayer.activities.SettingsFragmentActivity;

import app.binding.dialog.FragmentRefreshDataBinding;

/**
 * Refresh data (fragment_refresh_data): loads the connection's data again, all of it (from scratch,
 * then the dashboard) or one kind (then that kind's categories), through FetchDataActivity.
 */
public class SettingsRefreshFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentRefreshDataBinding binding = FragmentRefreshDataBinding.inflate(inflater, container, false);
        // null selects the full refresh; the strings become the media_type extra, with "epg" for
        // the TV guide.
        binding.textClearall.setOnClickListener(v -> refresh(null));
        binding.textClearlivetv.setOnClickListener(v -> refresh("live"));
        binding.textClearlivetv247.setOnClickListener(v -> refresh("24_7"));
        binding.textClearmovie.setOnClickListener(v -> refresh("movie"));
        binding.textClearseries.setOnClickListener(v -> refresh("series"));
        binding.textCleartvguide.setOnClickListener(v -> refresh("epg"));
        binding.textClearall.requestFocus();
        return binding.getRoot();
    }

    /** Loads one kind again (mediaType), or with null all of the connection's data. */
    private void refresh(String mediaType) {
        // The host must be a SettingsFragmentActivity, and its connectionInfo is passed on.
        SettingsFragmentActivity activity = (SettingsFragmentActivity) requireActivity();
        Intent intent = new Intent(activity, FetchDataActivity.class);
        intent.putExtra("connectionInfoModel", activity.connectionInfo);
        // The two modes set different extras: isrefreshall alone for everything, or isrefresh
        // together with media_type for one kind.
        if (mediaType == null) {
            intent.putExtra("isrefreshall", true);
        } else {
            intent.putExtra("media_type", mediaType);
            intent.putExtra("isrefresh", true);
        }
        startActivity(intent);
        // The settings activity finishes after starting the fetch, so going back from the fetch
        // screen does not return here.
        activity.finish();
    }
}
