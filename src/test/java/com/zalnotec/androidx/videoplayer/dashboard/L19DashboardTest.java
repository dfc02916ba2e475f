package com.zalnotec.androidx.videoplayer.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.megatvplussmartv.main.purple.R;
import com.zalnotec.androidx.videoplayer.activities.DashBoardActivity;
import com.zalnotec.androidx.videoplayer.fragments.l19.DashboardNineteenFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "television")
public class L19DashboardTest {

    @Rule
    public DashboardRule rule = new DashboardRule();

    @Test
    public void headerIconsOpenWhatTheyName() throws Exception {
        rule.config("{\"theme_default_layout\":\"L19\",\"showAppList\":true,\"remind_me\":true,\"private_menu\":true}");
        DashBoardActivity dashboard = rule.open(rule.loadPanel()).get();
        Fragment shown = dashboard.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(shown instanceof DashboardNineteenFragment);

        String[][] icons = {
                {"iv_search", "UniversalSearchHistoryLiveActivity", "universal_search"},
                {"iv_app_list", "SettingsFragmentActivity", null},
                {"iv_refresh", "SettingsFragmentActivity", null},
                {"iv_reminder_list", "RemainderListActivity", "catch_up"},
                {"iv_lock_app_list", "SettingsFragmentActivity", null},
                {"iv_radio", "LiveTVActivity", "radio_streams"},
                {"ivNotification", "AnnouncementActivity", null}};
        for (String[] icon : icons) {
            int id = dashboard.getResources().getIdentifier(icon[0], "id", dashboard.getPackageName());
            dashboard.findViewById(id).performClick();
            Intent started = shadowOf(dashboard).getNextStartedActivity();
            assertEquals(icon[0], "com.zalnotec.androidx.videoplayer.activities." + icon[1], started.getComponent().getClassName());
            if (icon[2] != null) {
                assertEquals(icon[2], started.getStringExtra("media_type"));
            }
        }
    }
}
