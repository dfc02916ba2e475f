/*
 * Exercises the settings screens under Robolectric, each opened with the extras the dashboard and
 * the settings list pass, and checks what they store in preferences or the database and which
 * intents they start. Before each test setUp empties FileProvider's path cache, loads the remote
 * configuration from the stub server and saves one portal connection that every screen receives.
 * The helpers view, row and enterPin poll through LoginTestSupport.waitFor, which advances the
 * main looper clock, because views, list rows and dialogs appear only after posted or background
 * work. Started activities are mostly read from the shadow activity; a next screen is only built
 * when a test does so itself.
 */
package com.zalnotec.androidx.videoplayer;

import static com.zalnotec.androidx.videoplayer.LoginTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.megatvplussmartv.main.purple.R;
import com.zalnotec.androidx.videoplayer.activities.FetchDataActivity;
import com.zalnotec.androidx.videoplayer.activities.CategoryListActivity;
import com.zalnotec.androidx.videoplayer.activities.DashBoardActivity;
import com.zalnotec.androidx.videoplayer.activities.SettingGeneralActivity;
import com.zalnotec.androidx.videoplayer.activities.SettingsFragmentActivity;
import com.zalnotec.androidx.videoplayer.activities.SubProfileActivity;
import com.zalnotec.androidx.videoplayer.fragments.DashboardFiveFragment;
import com.zalnotec.androidx.videoplayer.database.AppDatabase;
import com.zalnotec.androidx.videoplayer.models.ConnectionInfoModel;
import com.zalnotec.androidx.videoplayer.models.RemoteConfigModel;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import common.PlayerPrefKeys;
import common.ThemeResources;

/** The settings screens, opened as the dashboard and the settings list open them. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Serves the configuration read by config() and the address stored as the connection's domain.
     */
    @Rule
    public StubServerRule stub = new StubServerRule();

    /**
     * The portal connection saved in setUp; it is passed as connectionInfoModel to every screen,
     * and its getUid() keys the channel and sub-profile lookups.
     */
    private ConnectionInfoModel connection;

    @Before
    public void setUp() throws Exception {
        // FileProvider keeps the folders it lends from per address; each test has its own folders.
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        // sCache is a private static map, so it is opened by reflection and emptied; otherwise a
        // path cached by an earlier test would still point at that test's folders.
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        // Loaded without replacements, so each test starts from the served configuration unless it
        // calls config again, as the update test does.
        config();
        connection = new ConnectionInfoModel();
        connection.setFriendly_name("Home");
        connection.setType("portal");
        connection.setDomain_url(stub.server.baseUrl());
        connection.setUsername("demo");
        connection.setPassword("demo123");
        connection.setEpg_offset("0");
        AppDatabase.getInstance(MyApplication.getInstance()).insertConnection(connection);
    }

    /** Takes the stand-in's configuration, as MainActivity does, with the texts given replaced (pairs). */
    static void config(String... replaced) throws Exception {
        String json = new String(new URL(MyApplication.getInstance().getPrefManager().getRemoteConfigUrl()).openStream().readAllBytes(),
                StandardCharsets.UTF_8);
        // Replacements are plain text substitutions applied in order, pair by pair: replaced[0] by
        // replaced[1], replaced[2] by replaced[3]; the array needs an even length, since
        // replaced[i + 1] is read for each key.
        for (int i = 0; i < replaced.length; i += 2) {
            json = json.replace(replaced[i], replaced[i + 1]);
        }
        // Sets the app's configuration object directly, so screens opened afterwards see the
        // edited values.
        MyApplication.setRemoteConfig(new Gson().fromJson(json, RemoteConfigModel.class));
    }

    private SettingsFragmentActivity open(int tag, String name) {
        Intent intent = new Intent(MyApplication.getInstance(), SettingsFragmentActivity.class)
                .putExtra("req_name", name).putExtra("req_tag", tag).putExtra("connectionInfoModel", connection);
        return Robolectric.buildActivity(SettingsFragmentActivity.class, intent).setup().get();
    }

    /** Types the parental password into the dialog that asks for it, and confirms. */
    static void enterPin(String pin) throws InterruptedException {
        // After a wrong PIN the same dialog stays showing, so a second call finds it again and
        // types into it once more.
        waitFor("the password dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        ((EditText) first(root, EditText.class)).setText(pin);
        // Two dialog kinds are handled: an AlertDialog is confirmed with its positive button, any
        // other dialog through the view whose id is looked up by the name btn_parental_ok at run
        // time.
        if (dialog instanceof AlertDialog) {
            ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        } else {
            root.findViewById(root.getResources().getIdentifier("btn_parental_ok", "id", root.getContext().getPackageName())).performClick();
        }
    }

    /**
     * Depth-first, pre-order search: the view itself is tested first, then each child in index
     * order, returning the first match, or null when none is found; subclasses match because
     * isInstance is used.
     */
    static View first(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The row of a list, once the list shows it. */
    static View row(RecyclerView list, int position) throws InterruptedException {
        // A row exists only once the list is visible and has laid out that adapter position, so
        // both are polled; a position the list never lays out ends in a failed wait.
        waitFor("row " + position, () -> list.getVisibility() == View.VISIBLE && list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A view of the activity, once it is there. */
    static <T extends View> T view(Activity activity, int id) throws InterruptedException {
        // The resource entry name labels the wait, so a timeout names the missing view.
        waitFor(activity.getResources().getResourceEntryName(id), () -> activity.findViewById(id) != null);
        return activity.findViewById(id);
    }

    /**
     * Registers a package with Robolectric's package manager; with launcher set it also gets a
     * Main activity answering ACTION_MAIN with CATEGORY_LAUNCHER, so it can be launched as an app.
     */
    private static void install(String pkg, boolean launcher) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        shadowOf(MyApplication.getInstance().getPackageManager()).installPackage(info);
        if (launcher) {
            ComponentName main = new ComponentName(pkg, pkg + ".Main");
            shadowOf(MyApplication.getInstance().getPackageManager()).addActivityIfNotPresent(main);
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            shadowOf(MyApplication.getInstance().getPackageManager()).addIntentFilterForActivity(main, filter);
        }
    }

    @Test
    public void anExternalPlayerIsAddedFromTheInstalledAppsAndRemoved() throws Exception {
        ResolveInfo player = new ResolveInfo();
        player.activityInfo = new ActivityInfo();
        player.activityInfo.packageName = "org.example.player";
        player.activityInfo.name = "org.example.player.Play";
        player.nonLocalizedLabel = "Example Player";
        shadowOf(MyApplication.getInstance().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse("file://"), "video/*"), player);
        SettingsFragmentActivity activity = open(SettingsFragmentActivity.REQ_EXTERNAL_PLAYER, "External players");
        View none = activity.findViewById(R.id.linear_no_external_player_added);
        waitFor("the empty list", () -> none.getVisibility() == View.VISIBLE);

        activity.binding.addPlayerButton.performClick();
        RecyclerView list = activity.findViewById(R.id.recycler_external_player);
        View installed = row(list, 0);
        assertEquals("Example Player", ((TextView) installed.findViewById(R.id.txt_player_name)).getText().toString());
        // Kept so the wait below can see the switch to the saved-player list, which shows through
        // a different adapter.
        Object installedList = list.getAdapter();
        installed.performClick();
        AppDatabase db = AppDatabase.getInstance(activity);
        // Saving is asynchronous, so the wait needs the database row, the new adapter and both
        // views visible again before going on.
        waitFor("the saved list", () -> db.getAllPlayers().size() == 1 && list.getAdapter() != installedList
                && activity.binding.addPlayerButton.getVisibility() == View.VISIBLE && list.getVisibility() == View.VISIBLE);

        // Removing it also resets the player choices that named it.
        MyApplication.getInstance().getPrefManager().setStreamPlayerPackage("org.example.player");
        row(list, 0).findViewById(R.id.iv_player_menu).performClick();
        View popup = ((com.zalnotec.androidx.videoplayer.fragments.SettingAddExternalPlayerFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container)).popupWindow.getContentView();
        // The popup's content is measured and laid out by hand, 600 pixels wide, so that its
        // RecyclerView lays out rows for row() to find.
        popup.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.AT_MOST));
        popup.layout(0, 0, 600, popup.getMeasuredHeight());
        row(popup.findViewById(R.id.recycler_popup), 0).performClick();
        // Removal is confirmed both in the database and by the empty-list view showing again.
        waitFor("the empty list again", () -> db.getAllPlayers().isEmpty() && none.getVisibility() == View.VISIBLE);
        assertEquals(PlayerPrefKeys.NONE, MyApplication.getInstance().getPrefManager().getStreamPlayerPackage());
    }

    @Test
    public void aCategoryIsLockedBehindTheParentalPassword() throws Exception {
        // FetchDataActivity is run for the connection first and awaited until it starts its next
        // activity; the category rows checked below depend on that load.
        StubServerRule.awaitStarted(Robolectric.buildActivity(FetchDataActivity.class,
                new Intent(MyApplication.getInstance(), FetchDataActivity.class).putExtra("connectionInfoModel", connection)).setup().get());
        SettingsFragmentActivity activity = open(SettingsFragmentActivity.REQ_PARENTAL, "Parental control");
        // A wrong PIN leaves the dialog showing; 0000 is accepted here, the same password the
        // change-password test starts from.
        enterPin("1111");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        enterPin("0000");
        RecyclerView categories = view(activity, R.id.recycler_category);
        View news = row(categories, 0);
        assertEquals("News", ((TextView) news.findViewById(R.id.txt_category_name)).getText().toString());
        news.performClick();
        AppDatabase db = AppDatabase.getInstance(activity);
        // The lock is written in the background, so the test polls for the flag on the first live
        // category and then for the lock icon on its row; the second category stays unlocked.
        waitFor("the lock", () -> db.getLiveChannels(connection.getUid(), false, "live").get(0).isParental_control());
        waitFor("the lock shown", () -> categories.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_category_lock).getVisibility() == View.VISIBLE);
        assertFalse(db.getLiveChannels(connection.getUid(), false, "live").get(1).isParental_control());

        // Opening the locked category now asks for the password.
        CategoryListActivity live = Robolectric.buildActivity(CategoryListActivity.class, new Intent(MyApplication.getInstance(),
                CategoryListActivity.class).putExtra("connectionInfoModel", connection).putExtra("media_type", "live")).setup().get();
        View locked = row(view(live, R.id.live_category_recycler), 0);
        // Remembered so the check can tell a new password dialog opened by the click from the
        // settings one; no activity may start while the password is asked.
        Dialog settingsPin = ShadowDialog.getLatestDialog();
        locked.performClick();
        assertNotSame(settingsPin, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(live).getNextStartedActivity());
    }

    @Test
    public void theParentalPasswordChangesOnlyWithTheOldOne() throws Exception {
        SettingsFragmentActivity activity = open(SettingsFragmentActivity.REQ_CHANGE_PASSWORD, "Change password");
        EditText old = activity.findViewById(R.id.cp_et_old_password);
        EditText fresh = activity.findViewById(R.id.cp_et_new_password);
        EditText confirm = activity.findViewById(R.id.cp_et_confirm_new_password);
        // From stored password 0000, a wrong old password is refused first, then a confirmation
        // that differs from the new one; neither changes the stored password or closes the screen,
        // and only the matching third attempt saves 4321 and finishes.
        old.setText("1234");
        fresh.setText("4321");
        confirm.setText("4321");
        activity.findViewById(R.id.cp_btn_ok).performClick();
        assertEquals(activity.getString(R.string.parental_invalid_old_password), ShadowToast.getTextOfLatestToast());
        old.setText("0000");
        confirm.setText("4322");
        activity.findViewById(R.id.cp_btn_ok).performClick();
        assertEquals(activity.getString(R.string.login_confirm_password_same), ShadowToast.getTextOfLatestToast());
        assertEquals("0000", MyApplication.getInstance().getPrefManager().getPassword());
        assertFalse(activity.isFinishing());
        confirm.setText("4321");
        activity.findViewById(R.id.cp_btn_ok).performClick();
        assertEquals("4321", MyApplication.getInstance().getPrefManager().getPassword());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theRecordingPluginIsDownloadedAndOnceInstalledRemoved() throws Exception {
        // As the dashboard opens it when the recording plugin is missing.
        Intent intent = new Intent(MyApplication.getInstance(), SettingsFragmentActivity.class)
                .putExtra("req_name", PlayerPrefKeys.RECORDING_PLUGIN).putExtra("req_tag", 12)
                .putExtra("reqfor", "Recording Plugin").putExtra("connectionInfoModel", connection);
        SettingsFragmentActivity activity = Robolectric.buildActivity(SettingsFragmentActivity.class, intent).setup().get();
        RecyclerView plugins = view(activity, R.id.rv_plugin);
        View recording = row(plugins, 0);
        assertEquals("Please install Recording Plugin", ShadowToast.getTextOfLatestToast());
        // With the plugin absent a click starts an install intent for an APK; once the package is
        // registered the same row starts a delete intent for it instead.
        recording.performClick();
        Intent install = StubServerRule.awaitStarted(activity);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());

        // Registered without a launcher activity; its presence in the package manager alone
        // changes what the row does.
        install("com.example.recordingplugin", false);
        row(plugins, 0).performClick();
        Intent remove = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, remove.getAction());
        assertEquals("package:com.example.recordingplugin", remove.getDataString());
    }

    @Test
    public void aPrivateMenuAppOpensOrIsFetched() throws Exception {
        // Installed with a launcher so the first app row can be opened through it.
        install("com.example.weather", true);
        SettingsFragmentActivity activity = open(SettingsFragmentActivity.REQ_LOCK_APP_LIST, PlayerPrefKeys.REQ_LOCK_APP_LIST);
        // The private app list is shown only after the parental PIN.
        enterPin("0000");
        RecyclerView apps = view(activity, R.id.recycler_app_list);
        row(apps, 0).performClick();
        assertEquals("com.example.weather", shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
        // An app that is not installed is fetched from its address.
        row(apps, 1).performClick();
        assertEquals(stub.server.baseUrl() + "/apk/radio.apk", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void theUpdateScreenComparesTheRunningVersionWithTheOffered() throws Exception {
        // With the served configuration the running build counts as current: the up-to-date
        // message shows and the update button is gone.
        SettingsFragmentActivity same = open(SettingsFragmentActivity.REQ_UPDATE, "Check for update");
        assertEquals(same.getString(R.string.update_up_to_date), ((TextView) same.findViewById(R.id.text_msg)).getText().toString());
        assertEquals(View.GONE, same.findViewById(R.id.tv_btn_update).getVisibility());

        // Two pairs raise version_code from 1 to 2 and version_name from 1.0 to 1.1, so the
        // offered version is newer than the running one; they only match if the served JSON is
        // spaced exactly like these keys.
        config("\"version_code\": 1", "\"version_code\": 2", "\"version_name\": \"1.0\"", "\"version_name\": \"1.1\"");
        // Install permission is granted before the screen opens, as in the next test, so the
        // update click runs with it.
        shadowOf(MyApplication.getInstance().getPackageManager()).setCanRequestPackageInstalls(true);
        SettingsFragmentActivity older = open(SettingsFragmentActivity.REQ_UPDATE, "Check for update");
        assertEquals(older.getString(R.string.update_latest_version_available), ((TextView) older.findViewById(R.id.text_msg)).getText().toString());
        older.findViewById(R.id.tv_btn_update).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent install = StubServerRule.awaitStarted(older);
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void updateWithoutALoadedConfigurationOpensTheStorePage() throws Exception {
        // With no configuration the click goes to the store page for the app's own package instead
        // of a download.
        MyApplication.setRemoteConfig(null);
        shadowOf(MyApplication.getInstance().getPackageManager()).setCanRequestPackageInstalls(true);
        SettingsFragmentActivity activity = open(SettingsFragmentActivity.REQ_UPDATE, "Check for update");
        activity.findViewById(R.id.tv_btn_update).performClick();
        assertEquals("market://details?id=com.megatvplussmartv.main.purple", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void aSubProfileIsCreatedRefusedUnderTheSameNameAndEdited() throws Exception {
        Intent intent = new Intent(MyApplication.getInstance(), SubProfileActivity.class).putExtra("connectionInfoModel", connection);
        SubProfileActivity activity = Robolectric.buildActivity(SubProfileActivity.class, intent).setup().get();
        AppDatabase db = AppDatabase.getInstance(activity);
        // The second name differs only in case and a trailing space; it is trimmed before typing,
        // so its refusal shows names are compared without regard to case.
        for (String name : new String[]{"Kids", "kids "}) {
            view(activity, R.id.btn_add_sub_profile).performClick();
            ViewPager pager = view(activity, R.id.purpleViewPager);
            waitFor("the icons", () -> pager.getAdapter() != null);
            EditText input = activity.findViewById(R.id.et_user_profile_name);
            input.setText(name.trim());
            activity.findViewById(R.id.btn_add_profile).performClick();
            // After the first add the screen returns to the list; after the second it stays on the
            // form with an error, so the wait accepts either.
            waitFor("the list or the refusal", () -> activity.findViewById(R.id.ll_sub_profiles) != null || input.getError() != null);
        }
        EditText refused = activity.findViewById(R.id.et_user_profile_name);
        assertEquals(activity.getString(R.string.already_profile_exist_error), String.valueOf(refused.getError()));
        List<ConnectionInfoModel> profiles = db.getSubProfiles(connection.getUid());
        assertEquals(1, profiles.size());
        // The saved friendly name wraps the profile name with the parent connection's name, as
        // Home ( Kids ), and the chosen icon is stored as avatar4.
        assertEquals("Home ( Kids ) ", profiles.get(0).getFriendly_name());
        assertEquals("avatar4", profiles.get(0).getSub_profile_ic_name());

        activity.onBackPressed();
        LinearLayout list = view(activity, R.id.ll_sub_profiles);
        waitFor("the profile", () -> list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        ViewPager pager = view(activity, R.id.purpleViewPager);
        waitFor("the icons", () -> pager.getAdapter() != null);
        // Editing reopens the form on pager item 3 with the saved name filled in.
        assertEquals(3, pager.getCurrentItem());
        EditText input = activity.findViewById(R.id.et_user_profile_name);
        assertEquals("Kids", input.getText().toString());
        input.setText("Children");
        activity.findViewById(R.id.btn_add_profile).performClick();
        // Renaming rewrites both sub_profile_name and the friendly name built from it.
        waitFor("the new name", () -> "Children".equals(db.getSubProfiles(connection.getUid()).get(0).getSub_profile_name()));
        assertEquals("Home ( Children ) ", db.getSubProfiles(connection.getUid()).get(0).getFriendly_name());
    }

    @Test
    public void theChosenThemeIsTheLayoutTheDashboardShows() throws Exception {
        SettingsFragmentActivity activity = open(SettingsFragmentActivity.REQ_THEMES, "Themes");
        ViewPager pager = view(activity, R.id.theme_pager);
        waitFor("the previews", () -> pager.getAdapter() != null);
        TextView name = activity.findViewById(R.id.txt_theme_name);
        // L19 is the layout shown first; paging to L5 by its index in ThemeResources.layoutNames
        // updates the name label before applying.
        assertEquals("L19", name.getText().toString());
        pager.setCurrentItem(java.util.Arrays.asList(ThemeResources.layoutNames).indexOf("L5"));
        assertEquals("L5", name.getText().toString());
        // Applying turns the custom theme on, stores L5 and starts the dashboard, which then shows
        // DashboardFiveFragment in its container.
        activity.findViewById(R.id.btn_apply_theme).performClick();
        assertTrue(MyApplication.getInstance().getPrefManager().isCustomThemeEnabled());
        assertEquals("L5", MyApplication.getInstance().getPrefManager().getSelectedLayout());

        Intent dashboard = shadowOf(activity).getNextStartedActivity();
        assertEquals(DashBoardActivity.class.getName(), dashboard.getComponent().getClassName());
        DashBoardActivity shown = Robolectric.buildActivity(DashBoardActivity.class, dashboard).setup().get();
        waitFor("the layout", () -> shown.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof DashboardFiveFragment);
    }

    @Test
    public void anAutoUpdateTurnedOnMakesTheCategoryListReloadItsKind() throws Exception {
        SettingGeneralActivity general = Robolectric.buildActivity(SettingGeneralActivity.class, new Intent(MyApplication.getInstance(),
                SettingGeneralActivity.class).putExtra("connectionInfoModel", connection)).setup().get();
        LinearLayout channels = general.findViewById(R.id.ll_auto_updatechannel);
        // The row's first child is its label, which flips from off to on with one click.
        assertEquals("Auto update channels: off", ((TextView) channels.getChildAt(0)).getText().toString());
        channels.performClick();
        assertEquals("Auto update channels: on", ((TextView) channels.getChildAt(0)).getText().toString());

        CategoryListActivity live = Robolectric.buildActivity(CategoryListActivity.class, new Intent(MyApplication.getInstance(),
                CategoryListActivity.class).putExtra("connectionInfoModel", connection).putExtra("media_type", "live")).setup().get();
        // With channel auto update on, the live category list finishes itself and starts
        // FetchDataActivity for the live kind, so the test waits for finishing before reading the
        // started intent.
        waitFor("the reload", live::isFinishing);
        Intent reload = shadowOf(live).getNextStartedActivity();
        assertEquals(FetchDataActivity.class.getName(), reload.getComponent().getClassName());
        assertEquals("live", reload.getStringExtra("media_type"));
    }
}
