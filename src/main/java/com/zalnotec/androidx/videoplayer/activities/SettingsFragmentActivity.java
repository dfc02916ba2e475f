/*
 * Hosts every settings page in one fragment container. onCreate reads the request from the extras,
 * and on first creation only openRequest maps the request tag to a fragment. Some requests are
 * wrapped in a parental password check, and some in a background refresh of the configured plugins
 * and private-menu apps. The nested Binding gathers the header views and builds an add button that
 * fragments may show. The activity is also the plugin fragment's install and uninstall listener,
 * choosing between an APK download and a store page, and it offers Back to the external-player
 * fragment first.
 */
package com.zalnotec.androidx.videoplayer.activities;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.libsdk.networking.AsyncTask2;
import com.megatvplussmartv.main.purple.R;
import com.zalnotec.androidx.videoplayer.MyApplication;
import com.zalnotec.androidx.videoplayer.database.AppDatabase;
import com.zalnotec.androidx.videoplayer.fragments.SettingAddExternalPlayerFragment;
import com.zalnotec.androidx.videoplayer.fragments.SettingsAppListFragment;
import com.zalnotec.androidx.videoplayer.fragments.SettingsListFragment;
import com.zalnotec.androidx.videoplayer.fragments.SettingsParentControlChangePasswordFragment;
import com.zalnotec.androidx.videoplayer.fragments.SettingsParentalFragment;
import com.zalnotec.androidx.videoplayer.fragments.SettingsPlayerSelectionFragment;
import com.zalnotec.androidx.videoplayer.fragments.SettingsPluginFragment;
import com.zalnotec.androidx.videoplayer.fragments.SettingsPrivateMenuListFragment;
import com.zalnotec.androidx.videoplayer.fragments.SettingsRefreshFragment;
import com.zalnotec.androidx.videoplayer.fragments.SettingsStreamFormatFragment;
import com.zalnotec.androidx.videoplayer.fragments.SettingsThemeFragment;
import com.zalnotec.androidx.videoplayer.fragments.SettingsUpdateFragment;
import com.zalnotec.androidx.videoplayer.fragments.SettingsVpnFragment;
import com.zalnotec.androidx.videoplayer.fragments.SettingsWebViewFragment;
import com.zalnotec.androidx.videoplayer.models.ConnectionInfoModel;
import com.zalnotec.androidx.videoplayer.models.RemoteConfigModel;

import app.binding.dialog.ActivitySettingsFragmentBinding;
import base.BaseActivity;
import helpers.ApkDownloadHelper;
import helpers.DialogCallbacks;
import helpers.DialogHelper;

/**
 * The settings screen. Its callers name the request in the extras ("req_tag", with "req_name" as
 * the title, "reqfor" for the plugin asked for, and "connectionInfoModel"); with none it shows the
 * settings list, whose entries open this screen again with their request. Parental control and
 * the private menu (the lock app list) ask for the parental password first.
 */
public class SettingsFragmentActivity extends BaseActivity
        implements SettingsPluginFragment.InstallListener, SettingsPluginFragment.UninstallListener {

    /**
     * Values carried in "req_tag"; the numbering has gaps. Any value that openRequest does not
     * match, REQ_SETTINGS included, shows the settings list.
     */
    public static final int REQ_SETTINGS = 0;
    public static final int REQ_PARENTAL = 2;
    public static final int REQ_CHANGE_PASSWORD = 3;
    public static final int REQ_EXTERNAL_PLAYER = 4;
    public static final int REQ_UPDATE = 5;
    public static final int REQ_PLAYER_SELECTION = 6;
    public static final int REQ_STREAM_FORMAT = 7;
    public static final int REQ_PRIVACY = 10;
    public static final int REQ_PLUGINS = 11;
    public static final int REQ_RECORDING_PLUGIN = 12;
    public static final int REQ_REFRESH = 17;
    public static final int REQ_VPN = 19;
    public static final int REQ_SUPPORT = 21;
    public static final int REQ_APP_LIST = 22;
    public static final int REQ_LOCK_APP_LIST = 23;
    public static final int REQ_THEMES = 24;

    /** The screen's views that its fragments use: the header's back button and title, and the add button. */
    public static class Binding {
        public final ActivitySettingsFragmentBinding screen;
        public final ImageView backButton;
        public final TextView titleText;
        /** Shown by the external-player screen only. */
        public final ImageView addPlayerButton;

        /**
         * Hides search and filter, then builds the add button in code and appends it after the
         * header's existing children. Its side is 40 dp turned into pixels: density 2.0 gives 80
         * px, and density 1.5 gives 60 px.
         */
        Binding(ActivitySettingsFragmentBinding screen) {
            this.screen = screen;
            backButton = screen.headerView.backButton;
            titleText = screen.headerView.titleText;
            screen.headerView.searchButton.setVisibility(View.GONE);
            screen.headerView.filterButton.setVisibility(View.GONE);
            Context context = screen.getRoot().getContext();
            addPlayerButton = new ImageView(context);
            addPlayerButton.setId(R.id.settings_add_player);
            addPlayerButton.setImageResource(android.R.drawable.ic_input_add);
            addPlayerButton.setBackgroundResource(R.drawable.bg_button);
            addPlayerButton.setFocusable(true);
            addPlayerButton.setContentDescription(context.getString(R.string.external_player_add_new_player));
            // Hidden until a fragment that needs it makes it visible.
            addPlayerButton.setVisibility(View.GONE);
            int size = Math.round(40 * context.getResources().getDisplayMetrics().density);
            screen.headerView.headerLayout.addView(addPlayerButton, new LinearLayout.LayoutParams(size, size));
        }
    }

    public Binding binding;
    public ConnectionInfoModel connectionInfo;
    /** Opened only to add an external player: saving one (or going back) closes the screen. */
    public boolean showAddPlayer;
    public String reqName;
    public int reqTag;
    public String reqFor;
    public ApkDownloadHelper apkDownloader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = new Binding(ActivitySettingsFragmentBinding.inflate(getLayoutInflater()));
        setContentView(binding.screen.getRoot());
        connectionInfo = getIntent().getParcelableExtra("connectionInfoModel");
        reqName = getIntent().getStringExtra("req_name");
        // A missing "req_tag" yields REQ_SETTINGS, which openRequest sends to the default branch,
        // the list.
        reqTag = getIntent().getIntExtra("req_tag", REQ_SETTINGS);
        reqFor = getIntent().getStringExtra("reqfor");
        // Without "req_name" the generic settings title is used.
        binding.titleText.setText(reqName != null ? reqName : getString(R.string.settings_title));
        // Only the first creation opens the request; after recreation the fragment manager
        // restores the shown fragment, and neither the password dialog nor the reload runs again.
        if (savedInstanceState == null) {
            openRequest();
        }
    }

    /** Opens the screen the request names. */
    private void openRequest() {
        // REQ_SETTINGS has no case of its own and reaches default.
        switch (reqTag) {
            case REQ_PARENTAL:
                // The fragment is shown only from the dialog's confirm callback; cancel finishes
                // the activity instead.
                askPassword(() -> show(new SettingsParentalFragment()));
                break;
            case REQ_CHANGE_PASSWORD:
                show(SettingsParentControlChangePasswordFragment.newInstance(reqName));
                break;
            case REQ_EXTERNAL_PLAYER:
                // The external-player form opens with empty strings for both arguments.
                show(SettingAddExternalPlayerFragment.newInstance("", ""));
                break;
            case REQ_UPDATE:
                show(SettingsUpdateFragment.newInstance(reqName));
                break;
            case REQ_PLAYER_SELECTION:
                show(new SettingsPlayerSelectionFragment());
                break;
            case REQ_STREAM_FORMAT:
                show(new SettingsStreamFormatFragment());
                break;
            case REQ_PRIVACY:
            // Privacy and support share the web view fragment, which gets the tag to tell them
            // apart.
            case REQ_SUPPORT:
                show(SettingsWebViewFragment.newInstance(reqTag));
                break;
            case REQ_PLUGINS:
            case REQ_RECORDING_PLUGIN:
                // This activity is passed as both listeners. reqFor is handed over only for the
                // recording-plugin request; the general plugin list gets null.
                keepConfigured(() -> show(SettingsPluginFragment.newInstance(reqName, this, this,
                        reqTag == REQ_RECORDING_PLUGIN ? reqFor : null)));
                break;
            case REQ_REFRESH:
                show(new SettingsRefreshFragment());
                break;
            case REQ_VPN:
                show(new SettingsVpnFragment());
                break;
            case REQ_APP_LIST:
                show(new SettingsAppListFragment());
                break;
            case REQ_LOCK_APP_LIST:
                // Password first, then the database refresh, then the fragment, so the refresh
                // only starts after a confirmed password.
                askPassword(() -> keepConfigured(() -> show(SettingsPrivateMenuListFragment.newInstance(reqName, null))));
                break;
            case REQ_THEMES:
                show(new SettingsThemeFragment());
                break;
            default:
                show(new SettingsListFragment());
                break;
        }
    }

    private void show(Fragment fragment) {
        // Uses replace with no back stack entry, so Back leaves the activity rather than returning
        // to an earlier page here.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }

    /** Asks for the parental password; the right one runs next, cancel closes the screen. */
    private void askPassword(Runnable next) {
        DialogHelper.showParentalDialog(this, new DialogCallbacks.ParentalCallback() {
            @Override
            public void onCancel(Dialog dialog) {
                finish();
            }

            @Override
            public void onConfirm(Dialog dialog) {
                next.run();
            }
        });
    }

    /** Keeps the plugins and the private-menu apps the configuration lists, then runs next. */
    @SuppressLint("StaticFieldLeak")
    private void keepConfigured(Runnable next) {
        // The config is read on the calling thread before the task starts. When it is null the
        // database writes are skipped, but next still runs.
        RemoteConfigModel config = MyApplication.getRemoteConfig();
        new AsyncTask2<Void, Void>() {
            @Override
            public Void doInBackground(Void... voids) {
                if (config != null) {
                    // Both replacements run on the background thread, before next runs on return.
                    AppDatabase.getInstance(SettingsFragmentActivity.this).replacePlugins(config.getPlugins());
                    AppDatabase.getInstance(SettingsFragmentActivity.this).replacePrivateMenus(config.getPrivate_menu_apps());
                }
                return null;
            }

            @Override
            public void onPostExecute(Void unused) {
                // If the activity began finishing during the load, for example because Back was
                // pressed, next is dropped and no fragment transaction runs on a closing screen.
                if (!isFinishing()) {
                    next.run();
                }
            }
        }.execute();
    }

    /** Opens this screen again with another request (an entry of the settings list). */
    public void openSetting(int tag, String name) {
        // Starts a new instance on top of this one, so Back from the opened setting returns to the
        // list. The connection is carried along, but "reqfor" is not.
        Intent intent = new Intent(this, SettingsFragmentActivity.class);
        intent.putExtra("connectionInfoModel", connectionInfo);
        intent.putExtra("req_name", name);
        intent.putExtra("req_tag", tag);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Only the external-player fragment gets a chance to consume Back.
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (current instanceof SettingAddExternalPlayerFragment
                && ((SettingAddExternalPlayerFragment) current).handleBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Installs a plugin: type 1 downloads its APK, type 3 opens its store page (the address given),
     * type 2 asks which of the two.
     */
    @Override
    public void install(int type, String pkg, String downloadUrl) {
        // Type 2, and any value other than 1 or 3, goes to the choice dialog.
        if (type == 1) {
            downloadApk(downloadUrl);
        } else if (type == 3) {
            openStore(pkg, downloadUrl);
        } else {
            DialogHelper.showUpdateDialog(this, new DialogCallbacks.UpdateCallback() {
                @Override
                public void onSelect(Dialog dialog, int selectedOption) {
                    // Option 1 opens the store with no web address; any other option downloads the
                    // APK.
                    if (selectedOption == 1) {
                        openStore(pkg, null);
                    } else {
                        downloadApk(downloadUrl);
                    }
                }

                @Override
                public void onCancel(Dialog dialog) {
                }
            });
        }
    }

    private void downloadApk(String url) {
        // The helper is built with the address and kept in apkDownloader; its other arguments are
        // fixed here.
        apkDownloader = new ApkDownloadHelper(this, url, false, null, 0, null, false);
    }

    /** The store app's page of the package; without a store app, the web page given, if any. */
    private void openStore(String pkg, String webUrl) {
        try {
            // The market scheme is served by an installed store app; ActivityNotFoundException
            // means there is none.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg)));
        } catch (ActivityNotFoundException e) {
            try {
                // Any RuntimeException from the second attempt, including a missing handler for
                // the web address, ends in a short toast.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl)));
            } catch (RuntimeException e2) {
                Toast.makeText(this, R.string.update_no_store, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /** Asks the system to remove the plugin's package. */
    @Override
    public void uninstall(String pkg) {
        // ACTION_DELETE with a package URI opens the system's uninstall prompt, which the user
        // still has to confirm.
        startActivity(new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + pkg)));
    }
}
