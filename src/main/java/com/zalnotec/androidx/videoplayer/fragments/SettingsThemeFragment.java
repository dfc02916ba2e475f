/*
 * Builds one ThemeModel per name in ThemeResources.layoutNames and shows them in a PurpleViewPager
 * with dots and a name label. The adapter and page setup wait, through post, until the pager has a
 * size. currentTheme and indexOf choose the starting page. The apply button passes the visible
 * page's name to apply, which writes three preferences and restarts the dashboard in a new task.
 */
package com.zalnotec.androidx.videoplayer.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.megatvplussmartv.main.purple.R;
import com.zalnotec.androidx.videoplayer.MyApplication;
import com.zalnotec.androidx.videoplayer.activities.DashBoardActivity;
import com.zalnotec.androidx.videoplayer.activities.SettingsFragmentActivity;
import com.zalnotec.androidx.videoplayer.models.RemoteConfigModel;
import com.zalnotec.androidx.videoplayer.models.ThemeModel;
import com.zalnotec.androidx.videoplayer.utils.PrefManager;
import com.zalnotec.androidx.videoplayer.views.PurpleViewPager;
import com.zalnotec.androidx.videoplayer.views.viewpagerdotsindicator.DotsIndicator;

import java.util.ArrayList;

import adapters.ThemePagerAdapter;
import common.ThemeResources;

/**
 * The theme chooser: the dashboard layouts' previews in a pager, starting at the one in use. Apply
 * keeps the layout shown as the user's choice (the one DashBoardActivity shows) and opens the
 * dashboard again in it.
 */
public class SettingsThemeFragment extends Fragment {

    /**
     * Refilled from layoutNames in each onCreateView; clear keeps a recreated view from doubling
     * the pages.
     */
    private final ArrayList<ThemeModel> themes = new ArrayList<>();
    private PurpleViewPager pager;
    private TextView nameText;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings_theme, container, false);
        pager = view.findViewById(R.id.theme_pager);
        nameText = view.findViewById(R.id.txt_theme_name);
        DotsIndicator dots = view.findViewById(R.id.theme_dots);
        themes.clear();
        for (String name : ThemeResources.layoutNames) {
            ThemeModel theme = new ThemeModel();
            theme.setTheme_name(name);
            themes.add(theme);
        }
        // The name is taken from themes at the pager's current index, so pages and themes must
        // stay in the same order.
        view.findViewById(R.id.btn_apply_theme).setOnClickListener(v -> apply(themes.get(pager.getCurrentItem()).getTheme_name()));
        // The pages take the pager's size, so they are made once it is laid out.
        pager.post(() -> {
            // The posted setup may run after the fragment has been detached, when
            // getChildFragmentManager and requireContext would fail.
            if (!isAdded()) {
                return;
            }
            pager.setAdapter(new ThemePagerAdapter(getChildFragmentManager(), requireContext(), themes,
                    pager.getHeight(), pager.getWidth(), true));
            pager.setAnimationEnabled(true);
            pager.setFadeEnabled(true);
            pager.setFadeFactor(0.6f);
            pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    nameText.setText(themes.get(position).getTheme_name());
                }
            });
            // A null or unknown theme name maps to page 0.
            int current = indexOf(currentTheme());
            pager.setCurrentItem(current);
            // The label is set directly because setCurrentItem to the page already shown, such as
            // 0, does not call onPageSelected.
            nameText.setText(themes.get(current).getTheme_name());
            dots.setViewPager(pager);
            pager.requestFocus();
        });
        return view;
    }

    /** The layout in use: the user's choice, or else the configuration's default. */
    private String currentTheme() {
        PrefManager prefs = MyApplication.getInstance().getPrefManager();
        // The stored name counts only while the custom theme flag is on. Otherwise, or when no
        // name is stored, the remote default is used, and null when there is no configuration.
        if (prefs.isCustomThemeEnabled() && prefs.getSelectedThemeName() != null) {
            return prefs.getSelectedThemeName();
        }
        RemoteConfigModel config = MyApplication.getRemoteConfig();
        return config != null ? config.getTheme_default_layout() : null;
    }

    private int indexOf(String name) {
        for (int i = 0; i < themes.size(); i++) {
            // The match ignores case, so "Classic" finds "classic".
            if (themes.get(i).getTheme_name().equalsIgnoreCase(name)) {
                return i;
            }
        }
        return 0;
    }

    /** Keeps the layout as the user's choice and opens the dashboard again in it. */
    public void apply(String name) {
        PrefManager prefs = MyApplication.getInstance().getPrefManager();
        // Three preferences are written: the custom flag, the name that currentTheme reads back,
        // and the selected layout.
        prefs.setCustomThemeEnabled(true);
        prefs.setSelectedThemeName(name);
        prefs.setSelectedLayout(name);
        SettingsFragmentActivity activity = (SettingsFragmentActivity) requireActivity();
        Intent intent = new Intent(activity, DashBoardActivity.class);
        intent.putExtra("connectionInfoModel", activity.connectionInfo);
        // CLEAR_TASK together with NEW_TASK removes every activity of the task, so the dashboard
        // starts alone in the new layout.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        activity.finish();
    }
}
