/*
 * Builds the general settings screen as one column, with an auto-update block inflated from a
 * second layout placed above the fragment container that GeneralSetting_OtherFragment fills.
 * onCreate reads the connection, trims the shared header and calls showAutoUpdate. showAutoUpdate
 * binds five rows to PrefManager flags through toggle. Each row's selected state is its only
 * on/off state, and every click writes that state straight to the preferences.
 */
package com.zalnotec.androidx.videoplayer.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.util.Consumer;

import com.megatvplussmartv.main.purple.R;
import com.zalnotec.androidx.videoplayer.MyApplication;
import com.zalnotec.androidx.videoplayer.fragments.GeneralSetting_OtherFragment;
import com.zalnotec.androidx.videoplayer.models.ConnectionInfoModel;
import com.zalnotec.androidx.videoplayer.utils.PrefManager;

import app.binding.dialog.ActivitySettingsFragmentBinding;
import app.binding.dialog.FragmentSettingsGeneralBinding;
import base.BaseActivity;

/**
 * General settings: the auto update of each kind (fragment_settings_general), above the other
 * settings (aspect, OK to play, the bandwidth-sharing opt-in).
 */
public class SettingGeneralActivity extends BaseActivity {

    /**
     * Read from the extras in onCreate; it is null when the caller passed no
     * "connectionInfoModel".
     */
    public ConnectionInfoModel connectionInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivitySettingsFragmentBinding binding = ActivitySettingsFragmentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        connectionInfo = getIntent().getParcelableExtra("connectionInfoModel");
        binding.headerView.titleText.setText(R.string.settings_general_title);
        // This screen has no search or filter, so both header buttons are hidden.
        for (View unused : new View[]{binding.headerView.searchButton, binding.headerView.filterButton}) {
            unused.setVisibility(View.GONE);
        }
        // Runs on every creation, including after recreation, because the inflated block is plain
        // views that the fragment manager does not restore.
        showAutoUpdate(binding);
        // Only the first creation adds the fragment; after recreation the fragment manager
        // restores the one it already holds.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, new GeneralSetting_OtherFragment().newInstance())
                    .commit();
        }
    }

    /**
     * The general screen's auto-update rows, one a kind that CategoryListActivity reloads when its
     * list first opens on a new day; its other rows are hidden.
     */
    private void showAutoUpdate(ActivitySettingsFragmentBinding screen) {
        // Inflated without a parent; it gets its layout parameters when it is added to the column
        // below.
        FragmentSettingsGeneralBinding general = FragmentSettingsGeneralBinding.inflate(getLayoutInflater());
        // The general layout also carries rows for other settings; everything but the auto-update
        // rows and the status text is hidden here.
        for (View unused : new View[]{general.downloadP2p, general.httpTextView, general.p2pRadio, general.autoChangeLayout,
                general.autoStartLayout, general.manualChangeLayout, general.p2pLayout, general.p2pStaticsLayout,
                general.p2pStateLayout, general.p2pState1Layout, general.p2pState2Layout, general.recyclerBackground,
                general.sfManualText, general.sfText, general.speedText, general.infoText, general.p2pInfoText,
                general.uploadP2p}) {
            unused.setVisibility(View.GONE);
        }
        general.statusText.setText(R.string.general_auto_update_hint);
        PrefManager prefs = MyApplication.getInstance().getPrefManager();
        // Each row pairs the stored value with the matching setter, so a click persists straight
        // into PrefManager.
        toggle(general.autoUpdateChannelLayout, prefs.isLiveAutoUpdate(), prefs::setLiveAutoUpdate);
        toggle(general.autoUpdateChannel247Layout, prefs.is24x7AutoUpdate(), prefs::set24x7AutoUpdate);
        toggle(general.autoUpdateEpgLayout, prefs.isEpgAutoUpdate(), prefs::setEpgAutoUpdate);
        toggle(general.autoUpdateMovieLayout, prefs.isMovieAutoUpdate(), prefs::setMovieAutoUpdate);
        toggle(general.autoUpdateShowsLayout, prefs.isSeriesAutoUpdate(), prefs::setSeriesAutoUpdate);
        // The block is inserted into the container's parent at the container's own index, which
        // pushes the container down one place. For example, if the container was child 1, the
        // block becomes child 1 and the container child 2. This needs the parent to be a ViewGroup
        // that accepts LinearLayout parameters.
        ViewGroup column = (ViewGroup) screen.fragmentContainer.getParent();
        column.addView(general.getRoot(), column.indexOfChild(screen.fragmentContainer),
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** The row shows its setting's state after its label; a click turns the setting over. */
    private void toggle(LinearLayout row, boolean on, Consumer<Boolean> set) {
        // The row's first child must be a TextView. Its text is captured once, so every refresh
        // formats from the bare name and not from an already decorated label.
        TextView label = (TextView) row.getChildAt(0);
        CharSequence name = label.getText();
        Runnable show = () -> label.setText(getString(row.isSelected() ? R.string.general_auto_update_on
                : R.string.general_auto_update_off, name));
        // The selected state is set before the first refresh so that the label matches the stored
        // preference.
        row.setSelected(on);
        show.run();
        row.setOnClickListener(v -> {
            // Flip first, then persist, then relabel: isSelected read after the flip is the new
            // value for both steps.
            row.setSelected(!row.isSelected());
            set.accept(row.isSelected());
            show.run();
        });
    }
}
