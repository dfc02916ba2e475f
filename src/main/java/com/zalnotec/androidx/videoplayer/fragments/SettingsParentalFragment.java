package com.zalnotec.androidx.videoplayer.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.megatvplussmartv.main.purple.R;
import com.zalnotec.androidx.videoplayer.activities.SettingsFragmentActivity;

import app.binding.dialog.FragmentPerentalSettingBinding;

/**
 * Parental control (fragment_perental_setting): the switches pick the kind (live, 24/7, movies,
 * series) whose categories are listed below to lock or unlock; live TV is picked first. "Change
 * password" opens the password screen.
 */
public class SettingsParentalFragment extends Fragment {

    private static final String[] KINDS = {"live", "24_7", "movie", "series"};

    private FragmentPerentalSettingBinding binding;
    private CompoundButton[] switches;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentPerentalSettingBinding.inflate(inflater, container, false);
        switches = new CompoundButton[]{binding.swLivetv, binding.swLivetv247, binding.swMovies, binding.swSeries};
        for (int i = 0; i < switches.length; i++) {
            final int kind = i;
            switches[i].setOnClickListener(v -> pick(kind));
        }
        binding.getRoot().findViewById(R.id.tv_change_password).setOnClickListener(v -> {
            SettingsFragmentActivity activity = (SettingsFragmentActivity) requireActivity();
            activity.openSetting(SettingsFragmentActivity.REQ_CHANGE_PASSWORD, getString(R.string.parental_change_password));
        });
        if (savedInstanceState == null) {
            pick(0);
        }
        return binding.getRoot();
    }

    /** Shows the categories of one kind, and marks its switch alone. */
    public void pick(int kind) {
        for (int i = 0; i < switches.length; i++) {
            switches[i].setChecked(i == kind);
        }
        getChildFragmentManager().beginTransaction()
                .replace(R.id.frame_cp, SettingsParentControlCategoryFragment.newInstance(KINDS[kind]))
                .commit();
    }
}
