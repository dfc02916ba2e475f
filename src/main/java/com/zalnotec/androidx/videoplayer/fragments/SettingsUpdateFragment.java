/*
 * Shows the installed version numbers and an update screen with back and update buttons, driven by
 * the remote config stored in the application's preference manager. onCreate reads the request tag
 * and host activity, onCreateView binds the views and prints the versions, and onResume sets the
 * button and message from the latest stored config. A tap on update runs install-permission checks
 * on Android O and above. checkAndUpdate then picks between opening the store listing, opening the
 * config web URL, or downloading an APK through ApkDownloadHelper. Permission results and the
 * download-done callback flow back into this fragment to update the view.
 */
package com.zalnotec.androidx.videoplayer.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.zalnotec.androidx.videoplayer.MyApplication;
import com.zalnotec.androidx.videoplayer.activities.SettingsFragmentActivity;
import com.zalnotec.androidx.videoplayer.models.RemoteConfigModel;
import com.zalnotec.androidx.videoplayer.utils.UtilMethods;
import com.megatvplussmartv.main.purple.R;

import java.util.Locale;

import listeners.PluginListener;

import helpers.ApkDownloadHelper;
import helpers.DialogCallbacks;
import helpers.DialogHelper;

import helpers.PermissionHelper;

import androidx.annotation.NonNull;

public class SettingsUpdateFragment extends Fragment implements View.OnClickListener {

    public static final String TAG = "SettingsUpdateFragment";
    /**
     * Host activity cast in onCreate; used for the permission checks, the unknown-sources settings
     * request and the yes/no dialogs.
     */
    public SettingsFragmentActivity activity;
    public static final String ARG_REQ_TAG = "req_tag";
    public static PluginListener pluginListener;
    public TextView btnBack;
    public TextView btnUpdate;
    public TextView textAppVersion, textMsg,textCurrentVersion;
    public Context context;
    /**
     * Config snapshot taken in onCreateView; checkAndUpdate and its dialog callbacks read this
     * copy, not a fresh one from preferences.
     */
    public RemoteConfigModel remoteConfig;
    public String reqTag;
    public LinearLayout llUpdate;
    public TextView textExtra;
    /**
     * Held so onRequestPermissionsResult can pass permission results to the running download; null
     * until downloadApk runs.
     */
    public ApkDownloadHelper apkDownloader;

    public SettingsUpdateFragment() {

    }
    /**
     * Stores the tag in the argument bundle, where it survives fragment re-creation and is read
     * back in onCreate.
     */
    public static SettingsUpdateFragment newInstance(String param1) {
        SettingsUpdateFragment fragment = new SettingsUpdateFragment();
        Bundle args = new Bundle();
        args.putString(ARG_REQ_TAG, param1);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Shown as the app version code by showVersions.
     */
    public static final int APP_VERSION_CODE = 5040;
    /**
     * Shown as the current version and compared with the remote version code in
     * refreshUpdateState.
     */
    private static final int APP_VERSION = 1;

    private void showVersions() {
        // Joins label and number with no separator: with label L this line gives L1 and the next
        // line gives L5040.
        textCurrentVersion.setText(String.format(Locale.getDefault(),"%s%d",context.getString(R.string.update_current_version),APP_VERSION));
        textAppVersion.setText(String.format(Locale.getDefault(),"%s%d",context.getString(R.string.update_current_app_version),APP_VERSION_CODE));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both fields hold the same host; the cast on the next line throws ClassCastException if
        // the host is not SettingsFragmentActivity.
        context = getActivity();
        activity= (SettingsFragmentActivity) getActivity();
        if (getArguments() != null) {
            reqTag = getArguments().getString(ARG_REQ_TAG);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_settings_update, container, false);
        // Read once per view creation; later config changes reach the button state through
        // onResume, but checkAndUpdate keeps using this copy.
        remoteConfig = MyApplication.getInstance().getPrefManager().getRemoteConfigModel();
        bindViews(view);

        // Must follow bindViews, since showVersions writes into the bound text views.
        showVersions();
        return view;
    }

    /**
     * Finishes the host activity, so back leaves the whole settings screen.
     */
    private void closeActivity() {
        ((Activity) context).finish();
    }

    private void bindViews(View view) {
        btnBack = view.findViewById(R.id.tv_btn_back);
        btnUpdate = view.findViewById(R.id.tv_btn_update);
        textCurrentVersion = view.findViewById(R.id.text_current_version);
        textAppVersion = view.findViewById(R.id.text_app_version);
        textMsg = view.findViewById(R.id.text_msg);
        llUpdate = view.findViewById(R.id.ll_update);
        btnBack.setOnClickListener(this);
        btnUpdate.setOnClickListener(this);
    }

    /**
     * True hides the update button and shows the up-to-date message; false shows the button with
     * the new-version message. The view fields must already be bound.
     */
    public final void setUpdated(boolean shouldHide) {
        if (shouldHide) {
            btnUpdate.setVisibility(View.GONE);
            textMsg.setText(context.getString(R.string.update_up_to_date));
        } else {
            btnUpdate.setVisibility(View.VISIBLE);
            textMsg.setText(context.getString(R.string.update_latest_version_available));
        }
    }
    /**
     * Reads the config fresh from preferences into a local that shadows the field, and changes
     * nothing when no config is stored, leaving the layout's own initial state.
     */
    private void refreshUpdateState() {
        RemoteConfigModel remoteConfig = MyApplication.getInstance().getPrefManager().getRemoteConfigModel();
        if (remoteConfig != null) {
            // Up to date only when the remote code equals APP_VERSION (1) and the remote name
            // equals 1.0 ignoring case; for example remote code 2, or name 1.1, shows the update
            // button.
            if (remoteConfig.getVersion_code() == APP_VERSION  && remoteConfig.getVersion_name().equalsIgnoreCase("1.0")) {
                setUpdated(true);
            } else {
                setUpdated(false);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // One listener serves both buttons, so the view id picks the action.
        int id = view.getId();
        if (id == R.id.tv_btn_back) {
            closeActivity();
        } else if (id == R.id.tv_btn_update) {
            // Below Android O, or with no context, the install checks are skipped and
            // checkAndUpdate runs directly.
            if (context != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Of the four combinations of isAllowed and hasPermission, not allowed with
                // permission and allowed with permission both check the install-packages grant;
                // allowed without permission updates at once; not allowed without permission only
                // shows a toast.
                if (!UtilMethods.isAllowed(context)) {
                    if (PermissionHelper.hasPermission(activity)) {
                        // When the package may not request installs, the user is asked first and
                        // then sent to this app's unknown-sources settings page.
                        if (!context.getPackageManager().canRequestPackageInstalls()) {
                            DialogHelper.showYesNoDialog(activity, "App needs permission to install apps, click yes to continue.", new DialogCallbacks.YesNoCallback() {
                                @Override
                                public void onYes(Dialog dialog) {
                                    Log.e(TAG, "onYes: called..0");
                                    // Started from the activity, so the result with request code
                                    // 1234 is delivered to the activity, not to this fragment.
                                    activity.startActivityForResult(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES)
                                            .setData(Uri.parse(String.format("package:%s", activity.getPackageName()))), 1234);
                                }

                                // Declining leaves the screen unchanged.
                                @Override
                                public void onNo(Dialog dialog) {

                                }
                            });
                        } else {
                            checkAndUpdate();
                        }
                    } else {
                        Toast.makeText(context, "Something went wrong for update, Please contact Admin", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (!PermissionHelper.hasPermission(activity)) {
                        checkAndUpdate();
                    } else {
                        if (!context.getPackageManager().canRequestPackageInstalls()) {
                            DialogHelper.showYesNoDialog(activity, "App needs permission to install apps, click yes to continue.", new DialogCallbacks.YesNoCallback() {
                                @Override
                                public void onYes(Dialog dialog) {
                                    Log.e(TAG, "onYes: called..0");
                                    activity.startActivityForResult(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES)
                                            .setData(Uri.parse(String.format("package:%s", activity.getPackageName()))), 1234);
                                }

                                @Override
                                public void onNo(Dialog dialog) {

                                }
                            });
                        } else {
                            checkAndUpdate();
                        }
                    }
                }
            } else {
                checkAndUpdate();
            }
        }
    }

    /**
     * Picks the update route by which config URLs are non-empty: both present shows a dialog
     * offering the store listing (option 1) or an APK download (option 2); only the APK URL
     * present downloads it; otherwise the store listing opens.
     */
    private void checkAndUpdate() {
        if (remoteConfig != null && remoteConfig.getVersion_url_apk() != null && remoteConfig.getVersion_url() != null &&
                !remoteConfig.getVersion_url_apk().equalsIgnoreCase("") &&
                !remoteConfig.getVersion_url().equalsIgnoreCase("")) {
            DialogHelper.showUpdateDialog(context, new DialogCallbacks.UpdateCallback() {
                @Override
                public void onSelect(Dialog dialog, int selectedOption) {
                    if (selectedOption == 1) {
                        try {
                            // ActivityNotFoundException means no app handles the market URI, so
                            // the config web URL is tried in a browser next.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.megatvplussmartv.main.purple")));
                        } catch (ActivityNotFoundException anfe) {
                            try {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(remoteConfig.getVersion_url())));
                            } catch (Exception e1) {
                                // The static accessors reach fragment state from inside the
                                // anonymous callback.
                                Toast.makeText(getContextOf(SettingsUpdateFragment.this), "You don't have any browser to open web page", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else if (selectedOption == 2) {
                        try {
                            // Any exception from starting the download becomes a generic toast.
                            startDownload(SettingsUpdateFragment.this, getRemoteConfig(SettingsUpdateFragment.this).getVersion_url_apk());
                        } catch (Exception e) {
                            Toast.makeText(getContextOf(SettingsUpdateFragment.this), "Something went wrong", Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onCancel(Dialog dialog) {
                    // Passing false shows the update button and the new-version message again.
                    setUpdatedFor(SettingsUpdateFragment.this, false);
                }
            });
        } else if (remoteConfig != null && remoteConfig.getVersion_url_apk() != null && !remoteConfig.getVersion_url_apk().equalsIgnoreCase("")) {
            if (remoteConfig.getVersion_url() != null && !remoteConfig.getVersion_url().equalsIgnoreCase("")) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.megatvplussmartv.main.purple")));
                } catch (ActivityNotFoundException anfe) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(remoteConfig.getVersion_url())));
                    } catch (Exception e1) {
                        Toast.makeText(context, "You don't have any browser to open web page", Toast.LENGTH_LONG).show();
                    }
                }
            } else {
                // Downloads straight away, with no choice dialog.
                try {
                    downloadApk(remoteConfig.getVersion_url_apk());
                } catch (Exception e) {
                    Toast.makeText(context, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            // Also taken when remoteConfig is null; the web URL lookup then throws inside the
            // inner try, and that catch shows the browser toast.
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.megatvplussmartv.main.purple")));
            } catch (ActivityNotFoundException anfe) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(remoteConfig.getVersion_url())));
                } catch (Exception e1) {
                    Toast.makeText(context, "You don't have any browser to open web page", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Downloads the APK file from the specified URL using an ApkDownloader.
     *
     * @param apkUrl The URL of the APK file to be downloaded.
     *               This method creates an instance of the ApkDownloader class to handle the download process.
     */
    private void downloadApk(String apkUrl) {
        Log.e(TAG, "updateAppByApk: url:" + apkUrl);
        // The helper stays in apkDownloader for permission forwarding, and onDownloadDone is its
        // completion callback.
        apkDownloader = new ApkDownloadHelper(context, apkUrl, false, null, 0, this::onDownloadDone, false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards only once a download has been created; earlier results go only to the
        // superclass.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (apkDownloader != null) {
            apkDownloader.handlePermissionResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs every time the fragment resumes, so returning to the screen reflects any newer
        // stored config.
        refreshUpdateState();
    }

    /**
     * Called by the ApkDownloader when the download is done; keeps the update button visible.
     */
    public final void onDownloadDone() {
        setUpdated(false);
    }

    /**
     * Applies the update state to the given fragment.
     */
    public static void setUpdatedFor(SettingsUpdateFragment settingsUpdateFragment, boolean shouldShow) {
        // The flag goes straight to setUpdated, so true hides the button and false shows it.
        settingsUpdateFragment.setUpdated(shouldShow);
    }

    /**
     * Retrieves the Context associated with the given fragment.
     *
     * @return The Context associated with the fragment.
     */
    public static Context getContextOf(SettingsUpdateFragment fragment) {
        // Returns the context captured in onCreate, which is null before onCreate runs.
        return fragment.context;
    }

    /**
     * Retrieves the remote configuration model for the given fragment.
     *
     * @return The RemoteConfigModel instance for the fragment.
     */
    public static RemoteConfigModel getRemoteConfig(SettingsUpdateFragment fragment) {
        return fragment.remoteConfig;
    }

    /**
     * Starts the APK file download for the specified fragment.
     *
     * @param url     The URL from which to download the APK file.
     */
    public static void startDownload(SettingsUpdateFragment fragment, String url) {
        // Lets the anonymous dialog callback reach the private downloadApk.
        fragment.downloadApk(url);
    }
}
