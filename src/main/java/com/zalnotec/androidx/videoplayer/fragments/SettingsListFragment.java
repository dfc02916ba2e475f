/*
 * Wires up the settings list inside SettingsFragmentActivity. onCreateView hides a fixed set of
 * rows and shows or hides the privacy, support and themes rows from the remote configuration. It
 * then gives the remaining rows click actions. General settings and sub-profiles start their own
 * activities and pass the host's connectionInfo; the other rows go through open, which calls the
 * host's openSetting with a request code and the title that label reads from the row. Focus starts
 * on general settings.
 */
package com.zalnotec.androidx.videoplayer.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.megatvplussmartv.main.purple.R;
import com.zalnotec.androidx.videoplayer.MyApplication;
import com.zalnotec.androidx.videoplayer.activities.SettingGeneralActivity;
import com.zalnotec.androidx.videoplayer.activities.SettingsFragmentActivity;
import com.zalnotec.androidx.videoplayer.activities.SubProfileActivity;
import com.zalnotec.androidx.videoplayer.models.RemoteConfigModel;

import app.binding.dialog.FragmentSettingListBinding;

/**
 * The settings list (fragment_setting_list): each entry opens its screen. Entries with no screen
 * in this app are hidden, and so are the privacy and support pages the configuration does not
 * name and the theme chooser when it does not allow a theme change.
 */
public class SettingsListFragment extends Fragment {

    private SettingsFragmentActivity activity;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host must be a SettingsFragmentActivity; its connectionInfo and openSetting are used
        // by every click handler below.
        activity = (SettingsFragmentActivity) requireActivity();
        FragmentSettingListBinding binding = FragmentSettingListBinding.inflate(inflater, container, false);
        for (View unused : new View[]{binding.aboutUs, binding.changeLanguage, binding.clearCache, binding.deviceType,
                binding.liveChatSupport, binding.shareScreen, binding.speedTest,
                binding.timeFormat, binding.deviceView, binding.refreshDataView,
                binding.viewClearCache, binding.viewPrivacyLine, binding.viewShareScreen, binding.viewStreamFormat,
                binding.viewSupportLine}) {
            unused.setVisibility(View.GONE);
        }
        // A null configuration hides all three rows that depend on it. The themes row needs the
        // text "true" in any case, so "TRUE" shows it while "yes" or "1" hide it.
        RemoteConfigModel config = MyApplication.getRemoteConfig();
        // The themes and sub-profile rows are looked up by id rather than through binding fields.
        View themes = binding.getRoot().findViewById(R.id.ll_themes);
        View profiles = binding.getRoot().findViewById(R.id.ll_sub_profiles);
        show(binding.privacyPolicy, config != null && notEmpty(config.getWeb_privacy_policy()));
        show(binding.supportUs, config != null && notEmpty(config.getSupport_web()));
        show(themes, config != null && "true".equalsIgnoreCase(config.getTheme_change_allow()));

        binding.generalSettings.setOnClickListener(v -> {
            Intent intent = new Intent(activity, SettingGeneralActivity.class);
            intent.putExtra("connectionInfoModel", activity.connectionInfo);
            startActivity(intent);
        });
        profiles.setOnClickListener(v -> {
            Intent intent = new Intent(activity, SubProfileActivity.class);
            intent.putExtra("connectionInfoModel", activity.connectionInfo);
            startActivity(intent);
        });
        open(binding.parentalControl, SettingsFragmentActivity.REQ_PARENTAL);
        open(binding.externalPlayer, SettingsFragmentActivity.REQ_EXTERNAL_PLAYER);
        open(binding.playerSelection, SettingsFragmentActivity.REQ_PLAYER_SELECTION);
        open(binding.streamFormat, SettingsFragmentActivity.REQ_STREAM_FORMAT);
        open(binding.appPlugin, SettingsFragmentActivity.REQ_PLUGINS);
        open(binding.checkUpdate, SettingsFragmentActivity.REQ_UPDATE);
        open(binding.privacyPolicy, SettingsFragmentActivity.REQ_PRIVACY);
        open(binding.supportUs, SettingsFragmentActivity.REQ_SUPPORT);
        open(binding.refreshData, SettingsFragmentActivity.REQ_REFRESH);
        open(themes, SettingsFragmentActivity.REQ_THEMES);
        binding.generalSettings.requestFocus();
        return binding.getRoot();
    }

    /** The entry opens the settings screen with its request, titled with the entry's label. */
    private void open(View entry, int tag) {
        // label is evaluated inside the lambda, so the title is read from the row at click time.
        entry.setOnClickListener(v -> activity.openSetting(tag, label(entry)));
    }

    private static String label(View entry) {
        // The entry must be a ViewGroup. The title is its first child's text when that child is a
        // TextView, and null otherwise.
        ViewGroup row = (ViewGroup) entry;
        return row.getChildCount() > 0 && row.getChildAt(0) instanceof android.widget.TextView
                ? ((android.widget.TextView) row.getChildAt(0)).getText().toString() : null;
    }

    private static void show(View view, boolean shown) {
        view.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    private static boolean notEmpty(String text) {
        // Both null and "" count as empty, so a configuration field left blank hides its row.
        return text != null && !text.isEmpty();
    }
}
