package com.zalnotec.androidx.videoplayer.activities;

import android.os.Bundle;
import android.view.View;

import com.megatvplussmartv.main.purple.R;
import com.zalnotec.androidx.videoplayer.fragments.GeneralSetting_OtherFragment;
import com.zalnotec.androidx.videoplayer.models.ConnectionInfoModel;

import app.binding.dialog.ActivitySettingsFragmentBinding;
import base.BaseActivity;

/** General settings: the other settings (aspect, OK to play, the bandwidth-sharing opt-in). */
public class SettingGeneralActivity extends BaseActivity {

    public ConnectionInfoModel connectionInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivitySettingsFragmentBinding binding = ActivitySettingsFragmentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        connectionInfo = getIntent().getParcelableExtra("connectionInfoModel");
        binding.headerView.titleText.setText(R.string.settings_general_title);
        for (View unused : new View[]{binding.headerView.searchButton, binding.headerView.filterButton}) {
            unused.setVisibility(View.GONE);
        }
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, new GeneralSetting_OtherFragment().newInstance())
                    .commit();
        }
    }
}
