package com.zalnotec.androidx.videoplayer.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcelable;
import android.util.Log;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.media3.ui.BluePlayerView;

import com.gms.ads.vsdk.BluePlayer;
import com.gms.ads.vsdk.network.GetIPAds;
import com.google.gson.Gson;
import com.libsdk.networking.ApiRequest;
import com.libsdk.networking.AsyncTask2;
import com.massive.sdk.InitCallback;
import com.massive.sdk.MassiveClient;
import com.massive.sdk.MassiveClientListener;
import com.massive.sdk.MassiveNotificationOptions;
import com.massive.sdk.MassiveOptions;
import com.massive.sdk.MassiveServiceType;
import com.massive.sdk.State;
import com.zalnotec.androidx.videoplayer.MyApplication;
import com.zalnotec.androidx.videoplayer.database.AppDatabase;
import com.zalnotec.androidx.videoplayer.fragments.DashboardEightFragment;
import com.zalnotec.androidx.videoplayer.fragments.DashboardEightTeenFragment;
import com.zalnotec.androidx.videoplayer.fragments.DashboardElevenFragment;
import com.zalnotec.androidx.videoplayer.fragments.DashboardFifteenFragment;
import com.zalnotec.androidx.videoplayer.fragments.DashboardFiveFragment;
import com.zalnotec.androidx.videoplayer.fragments.DashboardFourFragment;
import com.zalnotec.androidx.videoplayer.fragments.DashboardFourteenFragment;
import com.zalnotec.androidx.videoplayer.fragments.DashboardMastermindFragment;
import com.zalnotec.androidx.videoplayer.fragments.DashboardPurpleFragment;
import com.zalnotec.androidx.videoplayer.fragments.DashboardSevenFragment;
import com.zalnotec.androidx.videoplayer.fragments.DashboardSevenTeenFragment;
import com.zalnotec.androidx.videoplayer.fragments.DashboardSixFragment;
import com.zalnotec.androidx.videoplayer.fragments.DashboardSixTeenFragment;
import com.zalnotec.androidx.videoplayer.fragments.DashboardTenFragment;
import com.zalnotec.androidx.videoplayer.fragments.DashboardTeqiqFragment;
import com.zalnotec.androidx.videoplayer.fragments.DashboardThirteenFragment;
import com.zalnotec.androidx.videoplayer.fragments.DashboardTwelveFragment;
import com.zalnotec.androidx.videoplayer.fragments.DashboardnineFragment;
import com.zalnotec.androidx.videoplayer.fragments.l19.DashboardNineteenFragment;
import com.zalnotec.androidx.videoplayer.fragments.l21.DashboardTwentyOneFragment;
import com.zalnotec.androidx.videoplayer.fragments.netflix.NetFlixFragment;
import com.zalnotec.androidx.videoplayer.models.ConnectionInfoModel;
import com.zalnotec.androidx.videoplayer.models.HistoryModel;
import com.zalnotec.androidx.videoplayer.models.LiveChannelModelforsc;
import com.zalnotec.androidx.videoplayer.models.RecordingScheduleModel;
import com.zalnotec.androidx.videoplayer.models.RemoteConfigModel;
import com.zalnotec.androidx.videoplayer.models.favhistorymodels.ModelfavoritefromServer;
import com.zalnotec.androidx.videoplayer.services.MyIntentService;
import com.zalnotec.androidx.videoplayer.utils.UtilMethods;
import com.megatvplussmartv.main.purple.R;

import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.u1833u183cu1814_2;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

import org.jetbrains.annotations.NotNull;

import helpers.DateFormatHelper;
import helpers.DialogCallbacks;
import helpers.DialogHelper;

import analytics.EventTracker;
import common.FragmentLifecycleTracker;
import common.PlayerPrefKeys;
import common.ThemeResources;

import callbacks.ResponseCallback;

import login.LoginPrompt;

import permissions.PermissionHelper;

import base.BaseActivity;

@PermissionHelper
public class DashBoardActivity extends BaseActivity {

    public static final int LAYOUT_4 = 4;
    public static final int LAYOUT_20 = 20;

    public static final int LAYOUT_16 = 16;

    public static final int LAYOUT_1 = 1;
    public static final int LAYOUT_19 = 19;

    public static final String TAG = "DashBoardActivity";

    public static ConnectionInfoModel connectionInfoModel;

    public BluePlayerView playerView;
    public BluePlayer bluePlayer;
    public OpenVPNService vpnService;
    public static final int LAYOUT_11 = 11;

    public DashBoardActivity activityRef;

    public static final int LAYOUT_12 = 12;

    public static final int LAYOUT_17 = 17;

    public static final int LAYOUT_9 = 9;
    public ArrayList<RecordingScheduleModel> recordingSchedules;
    public static final int LAYOUT_15 = 15;

    public static final int LAYOUT_2 = 2;
    public static final int LAYOUT_13 = 13;
    public static final int LAYOUT_3 = 3;
    public static final int LAYOUT_14 = 14;
    public static final int LAYOUT_18 = 18;
    public static final int LAYOUT_8 = 8;
    public static final int LAYOUT_10 = 10;
    public static final int LAYOUT_21 = 21;
    public Fragment currentFragment;
    public ArrayList<ModelfavoritefromServer> liveFavorites = new ArrayList<>();
    public ArrayList<ModelfavoritefromServer> liveHistory = new ArrayList<>();
    public ArrayList<ModelfavoritefromServer> liveDefaultPlay = new ArrayList<>();

    public ArrayList<ModelfavoritefromServer> movieFavorites = new ArrayList<>();
    public ArrayList<ModelfavoritefromServer> movieHistory = new ArrayList<>();

    public ArrayList<ModelfavoritefromServer> seriesFavorites = new ArrayList<>();
    public ArrayList<ModelfavoritefromServer> seriesHistory = new ArrayList<>();

    public static final int LAYOUT_7 = 7;
    public RemoteConfigModel remoteConfig;
    public static final int LAYOUT_5 = 5;
    public ProgressDialog progressDialog;
    public Calendar calendar;
    public String cloudRecentFavUrl = "";
    public String streamType = "";
    public boolean isSetupDone = false;
    public boolean jumpToDashboard = true;
    public static final int LAYOUT_6 = 6;

    public String appIdentifier = "PurpleSmartTVAndroid";

    public Handler handler = new Handler(Looper.getMainLooper());

    /** Told when the dashboard shows (set by a plugin screen). */
    public listeners.PluginListener pluginListener;
    /** Whether the VPN can be unlocked by a rewarded ad; no ads are served, so it cannot. */
    public boolean sub_in_app_status = false;
    /** The same, as the NUL layout's rows read it. */
    public com.zalnotec.androidx.videoplayer.models.SubscriptionModel subscriptionModel = new com.zalnotec.androidx.videoplayer.models.SubscriptionModel();
    public Runnable refreshRunnable = () -> initPlayer2();

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (currentFragment != null) {
            if (currentFragment instanceof DashboardSixTeenFragment) {
                if (((DashboardSixTeenFragment) currentFragment).handleKeyEvent(event.getKeyCode(), event)) {
                    return true;
                }
            }
            if (currentFragment instanceof NetFlixFragment) {
                if (((NetFlixFragment) currentFragment).handleKeyEvent(event.getKeyCode(), event)) {
                    return true;
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (currentFragment != null) {
            if (currentFragment instanceof DashboardnineFragment) {
                if (((DashboardnineFragment) currentFragment).handleKeyEvent(keyCode, event)) {
                    return true;
                }
            }
            if (currentFragment instanceof DashboardSixTeenFragment) {
                if (((DashboardSixTeenFragment) currentFragment).handleKeyEvent(keyCode, event)) {
                    return true;
                }
            }
            if (currentFragment instanceof DashboardEightTeenFragment) {
                if (((DashboardEightTeenFragment) currentFragment).handleKeyEvent(keyCode, event)) {
                    return true;
                }
            }
            if (currentFragment instanceof DashboardNineteenFragment) {
                if (((DashboardNineteenFragment) currentFragment).handleKeyEvent(keyCode, event)) {
                    return true;
                }
            }
            if (currentFragment instanceof DashboardTwentyOneFragment) {
                if (((DashboardTwentyOneFragment) currentFragment).handleKeyEvent(keyCode, event)) {
                    return true;
                }
            }
            if (currentFragment instanceof NetFlixFragment) {
                if (((NetFlixFragment) currentFragment).handleKeyEvent(keyCode, event)) {
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (currentFragment != null && currentFragment instanceof NetFlixFragment) {
            if (((NetFlixFragment) currentFragment).handleKeyUp(keyCode, event)) {
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1212) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                    DialogHelper.showPermissionDialog(this, new DialogCallbacks.SimpleCallbacks() {
                        @Override
                        public void onPositive(Dialog dialog) {
                            openAppSettings(DashBoardActivity.this);
                        }

                        @Override
                        public void onNegative(Dialog dialog) {

                        }
                    });
                }

            }
        }
    }


    @Override
    public void onBackPressed() {

        if (u1833u183cu1814_2.ᠨᠺᠦ()) {
            DialogHelper.showExitDialog(activityRef, vpnService);
        } else {
            DialogHelper.showExitDialog(activityRef, null);
        }


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dash_board);
        UtilMethods.initUtils(this);


        getSupportFragmentManager().registerFragmentLifecycleCallbacks(FragmentLifecycleTracker.instance.getCallbacks(), true);

        activityRef = this;
        EventTracker.getInstance().logEvent("ACTIVITY ", "DashBoard");
        if (DateFormatHelper.isTvDevice(activityRef)) {
            EventTracker.getInstance().logEvent("DEVICE TYPE", "TV");
        } else {
            EventTracker.getInstance().logEvent("DEVICE TYPE", "MOBILE");
        }

        initDashboard();
    }

    public final void initDashboard() {
        remoteConfig = MyApplication.getRemoteConfig();
        connectionInfoModel = getIntent().getParcelableExtra("connectionInfoModel");
        jumpToDashboard = getIntent().getBooleanExtra("isjumptodashboard", true);
        UtilMethods.logMessage("default_theme123", String.valueOf(remoteConfig == null ? null : remoteConfig.getTheme_default_layout()));
        if (remoteConfig != null && remoteConfig.getTheme_change_allow() != null && remoteConfig.getTheme_change_allow().equalsIgnoreCase("true") && MyApplication.getInstance().getPrefManager().isCustomThemeEnabled() && MyApplication.getInstance().getPrefManager().getSelectedLayout() != null) {
            String selectedLayout = MyApplication.getInstance().getPrefManager().getSelectedLayout();
            if (selectedLayout.equalsIgnoreCase("L12")) {
                MyApplication.getInstance().getPrefManager().setLayout12Enabled(true);
            } else {
                MyApplication.getInstance().getPrefManager().setLayout12Enabled(false);
            }

            if (selectedLayout.equalsIgnoreCase("L1")) {
                showLayout(LAYOUT_1);
            } else if (selectedLayout.equalsIgnoreCase("L2")) {
                showLayout(LAYOUT_2);
            } else if (selectedLayout.equalsIgnoreCase("L4")) {
                showLayout(LAYOUT_4);
            } else if (selectedLayout.equalsIgnoreCase("L5")) {
                showLayout(LAYOUT_5);
            } else if (selectedLayout.equalsIgnoreCase("L6")) {
                showLayout(LAYOUT_6);
            } else if (selectedLayout.equalsIgnoreCase("L7")) {
                showLayout(LAYOUT_7);
            } else if (selectedLayout.equalsIgnoreCase("L8")) {
                showLayout(LAYOUT_8);
            } else if (selectedLayout.equalsIgnoreCase("L9")) {
                showLayout(LAYOUT_9);
            } else if (selectedLayout.equalsIgnoreCase("L10")) {
                showLayout(LAYOUT_10);
            } else if (selectedLayout.equalsIgnoreCase("L11") || selectedLayout.equalsIgnoreCase("L12")) {
                showLayout(LAYOUT_12);
            } else if (selectedLayout.equalsIgnoreCase("L13")) {
                showLayout(LAYOUT_13);
            } else if (selectedLayout.equalsIgnoreCase("L14")) {
                showLayout(LAYOUT_14);
            } else if (selectedLayout.equalsIgnoreCase("L15")) {
                showLayout(LAYOUT_15);
            } else if (selectedLayout.equalsIgnoreCase("L16")) {
                showLayout(LAYOUT_16);
            } else if (selectedLayout.equalsIgnoreCase("L17")) {
                showLayout(LAYOUT_17);
            } else if (selectedLayout.equalsIgnoreCase("L18")) {
                showLayout(LAYOUT_18);
            } else if (selectedLayout.equalsIgnoreCase("L21")) {
                showLayout(LAYOUT_21);
            } else if (selectedLayout.equalsIgnoreCase("L19")) {
                if (DateFormatHelper.isTvDevice(null)) {
                    showLayout(LAYOUT_19);
                } else {
                    showLayout(LAYOUT_1);
                }
            } else if (selectedLayout.equalsIgnoreCase("NUL")) {
                showLayout(LAYOUT_20);
            } else {
                showLayout(LAYOUT_1);
            }

        } else if (remoteConfig != null && remoteConfig.getTheme_default_layout() != null) {
            if (remoteConfig.getTheme_default_layout().equalsIgnoreCase("L12")) {
                MyApplication.getInstance().getPrefManager().setLayout12Enabled(true);
            } else {
                MyApplication.getInstance().getPrefManager().setLayout12Enabled(false);
            }
            if (remoteConfig.getTheme_default_layout().equalsIgnoreCase("L1")) {
                showLayout(LAYOUT_1);
            } else if (remoteConfig.getTheme_default_layout().equalsIgnoreCase("L2")) {
                showLayout(LAYOUT_2);
            } else if (remoteConfig.getTheme_default_layout().equalsIgnoreCase("L3")) {
                showLayout(LAYOUT_3);
            } else if (remoteConfig.getTheme_default_layout().equalsIgnoreCase("L4")) {
                showLayout(LAYOUT_4);
            } else if (remoteConfig.getTheme_default_layout().equalsIgnoreCase("L5")) {
                showLayout(LAYOUT_5);
            } else if (remoteConfig.getTheme_default_layout().equalsIgnoreCase("L6")) {
                showLayout(LAYOUT_6);
            } else if (remoteConfig.getTheme_default_layout().equalsIgnoreCase("L7")) {
                showLayout(LAYOUT_7);
            } else if (remoteConfig.getTheme_default_layout().equalsIgnoreCase("cirkud") || remoteConfig.getTheme_default_layout().equalsIgnoreCase("L8")) {
                showLayout(LAYOUT_8);
            } else if (remoteConfig.getTheme_default_layout().equalsIgnoreCase("L9")) {
                showLayout(LAYOUT_9);
            } else if (remoteConfig.getTheme_default_layout().equalsIgnoreCase("L10")) {
                showLayout(LAYOUT_10);
            } else if (remoteConfig.getTheme_default_layout().equalsIgnoreCase("L11")) {
                showLayout(LAYOUT_12);
            } else if (remoteConfig.getTheme_default_layout().equalsIgnoreCase("L12")) {
                showLayout(LAYOUT_12);
            } else if (remoteConfig.getTheme_default_layout().equalsIgnoreCase("L13")) {
                showLayout(LAYOUT_13);
            } else if (remoteConfig.getTheme_default_layout().equalsIgnoreCase("L14")) {
                showLayout(LAYOUT_14);
            } else if (remoteConfig.getTheme_default_layout().equalsIgnoreCase("L15")) {
                showLayout(LAYOUT_15);
            } else if (remoteConfig.getTheme_default_layout().equalsIgnoreCase("L16")) {
                showLayout(LAYOUT_16);
            } else if (remoteConfig.getTheme_default_layout().equalsIgnoreCase("L17")) {
                showLayout(LAYOUT_17);
            } else if (remoteConfig.getTheme_default_layout().equalsIgnoreCase("L18")) {
                showLayout(LAYOUT_18);
            } else if (remoteConfig.getTheme_default_layout().equalsIgnoreCase("L21")) {
                showLayout(LAYOUT_21);
            } else if (remoteConfig.getTheme_default_layout().equalsIgnoreCase("L19")) {
                if (DateFormatHelper.isTvDevice(null)) {
                    showLayout(LAYOUT_19);
                } else {
                    showLayout(LAYOUT_1);
                }
            } else if (remoteConfig.getTheme_default_layout().equalsIgnoreCase("NUL")) {
                showLayout(LAYOUT_20);
            } else {
                showLayout(LAYOUT_1);
            }
        }
        applyStoredPreferences();
        removeExpiredRecordings();
        loadCloudFavorites();
        checkAndSetReminders();
        onInitComplete();

        if (connectionInfoModel != null) {
            MyApplication.getInstance().getPrefManager().setGuestMode(false);
            MyApplication.getInstance().getPrefManager().setTrialMode(false);
            saveConnectionInfo(connectionInfoModel);
            MyApplication.getInstance().getPrefManager().setLastUsername(connectionInfoModel.getUsername());
        }


        // Login User Entry
        if (remoteConfig != null && remoteConfig.getUser_logging() != null)
            if (remoteConfig.getUser_logging().equalsIgnoreCase("true")) {

                promptUserLogin();
            }

        clearPlaybackPositions();
        GetIPAds getIPAds = new GetIPAds(DashBoardActivity.this);
        getIPAds.loadIP();
        setupNotifications();
        loadExternalSdk();
    }

    public final void loadExternalSdk() {
        if (massiveClient == null) {
            startMassiveClient();
        } else {
            Log.e(TAG, "loadExternalSDK: state->" + massiveClient.getState());

            if (massiveClient.getState() != State.Started) {
                startMassiveClient();
            }
        }

    }

    public static MassiveClient massiveClient;

    public final void startMassiveClient() {
        if (UtilMethods.isNetworkAvailable(this)) {
            MassiveClient.Companion.getInstance(this, new Function1<MassiveClient, Unit>() {
                @Override
                public Unit invoke(MassiveClient massiveClient) {
                    DashBoardActivity.massiveClient = massiveClient;

                    massiveClient.setListener(new MassiveClientListener() {
                        @Override
                        public void onStateChange(@NonNull State state) {
                            try {
                                Log.e(TAG, "MASSIVE --> onStateChange: " + state.name());

                                if (state == State.Initialized) {
                                    initMassive();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                Log.e(TAG, "MASSIVE --> catch: " + e.getMessage());
                            }
                        }
                    });

                    initMassive();
                    return null;
                }
            });
        } else {
            if (massiveClient != null) {
                massiveClient.stop();
            }
        }
    }

    public final void initMassive() {
        Log.e(TAG, "initMassive: .........1");
        if (massiveClient == null) {
            Log.e(TAG, "initMassive: .........2");
            return;
        }

        if (massiveClient.getState() != State.NotInitialized) {
            Log.e(TAG, "initMassive: .........3");
            return;
        }


        Log.e(TAG, "initMassive: .........4");
        MassiveNotificationOptions notificationOptions = new MassiveNotificationOptions(getString(R.string.app_name), UtilMethods.shouldShowAppName(this) ? getString(R.string.app_name) : "", R.mipmap.ic_launcher);
        MassiveOptions options = new MassiveOptions(MassiveServiceType.Foreground, notificationOptions);
        massiveClient.initAsync("YOUR_MASSIVE_API_KEY", new InitCallback() {
            @Override
            public void onFailure(@NonNull String message) {
                Log.e(TAG, "MASSIVE --> onFailure: called:" + message);
            }

            @Override
            public void onSuccess() {
                massiveClient.start();
                Log.e(TAG, "MASSIVE --> onSuccess: called");
            }
        });
    }

    public final void onInitComplete() {

    }

    public final void onDashboardReady() {

    }

    public final void applyStoredPreferences() {
        if (!MyApplication.getInstance().getPrefManager().isThemeApplied()) {
            MyApplication.getInstance().getPrefManager().setThemeApplied(true);
            MyApplication.getInstance().getPrefManager().setTheme(ThemeResources.DEFAULT_THEME);
        }

        if (!MyApplication.getInstance().getPrefManager().isLayoutApplied()) {
            MyApplication.getInstance().getPrefManager().setLayoutApplied(true);
            MyApplication.getInstance().getPrefManager().setLayout(ThemeResources.DEFAULT_THEME);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication.getInstance().getPrefManager().setRecentIds(new HashSet<>());
    }

    public static boolean isPathOtgSelected() {
        return MyApplication.getInstance().getPrefManager().getPath().equals("/") || !MyApplication.getInstance().getPrefManager().getPath().startsWith("/");
    }

    public boolean isVpnBound = false;

    public final ServiceConnection vpnConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            UtilMethods.logMessage("vpn1234_", "onServiceConnected");
            OpenVPNService.u1820u1834u182f_2 binder = (OpenVPNService.u1820u1834u182f_2) service;
            vpnService = binder.ᠠᠴᠯ();

        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            UtilMethods.logMessage("vpn1234_", "onServiceDisconnected");
            vpnService = null;
        }
    };

    @SuppressLint("StaticFieldLeak")
    public final void deleteRecordingSchedule(long scheduleUid) {
        new AsyncTask2<Void, Void>() {
            @Override
            public Void doInBackground(Void... voids) {
                AppDatabase.getInstance(activityRef).deleteSchedule(scheduleUid);
                return null;
            }
        }.execute();
    }

    public List<Fragment> getVisibleFragments() {
        List<Fragment> allFragments = getSupportFragmentManager().getFragments();
        if (allFragments == null || allFragments.isEmpty()) return Collections.emptyList();
        List<Fragment> visibleFragments = new ArrayList<>();
        for (Fragment fragment : allFragments) {
            if (fragment.isVisible()) {
                visibleFragments.add(fragment);
            }
        }
        return visibleFragments;
    }

    public void openAppSettings(Context context) {
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 1212);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e(TAG, "HELLO_SPECIAL_onResume:called ");
        bindVpnService();
        handler.removeCallbacks(refreshRunnable);
        handler.postDelayed(refreshRunnable, 10000);
    }

    @Override
    public void onStop() {
        super.onStop();
        handler.removeCallbacks(refreshRunnable);
        if (bluePlayer != null) {
            bluePlayer.onRelease();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isVpnBound) {
            isVpnBound = false;
            unbindService(vpnConnection);
        }
    }

    public final void bindVpnService() {
        if (u1833u183cu1814_2.ᠨᠺᠦ()) {
            Intent vpnServiceIntent = new Intent(activityRef, OpenVPNService.class);
            vpnServiceIntent.setAction("de.blinkt.openvpn.START_SERVICE");
            isVpnBound = bindService(vpnServiceIntent, vpnConnection, BIND_AUTO_CREATE);
        }
    }

    public final void resetParentConnection(ConnectionInfoModel selectedConnectionInfoModel) {
        List<ConnectionInfoModel> connectionInfoModelList = AppDatabase.getInstance(activityRef).getConnectionList();
        if (connectionInfoModelList != null && !connectionInfoModelList.isEmpty()) {
            for (ConnectionInfoModel model : connectionInfoModelList) {
                AppDatabase.getInstance(activityRef).updateConnection(model, false, "Dashboaed resetparentconnection");
            }
        }
        if (DateFormatHelper.isRemoteConfigEnabled(MyApplication.getRemoteConfig())) {
            if (connectionInfoModelList != null) {
                connectionInfoModelList.clear();
            }
            connectionInfoModelList = AppDatabase.getInstance(activityRef).getChildConnections(selectedConnectionInfoModel.getParent_profile_id());
            if (connectionInfoModelList != null && !connectionInfoModelList.isEmpty()) {
                for (ConnectionInfoModel model : connectionInfoModelList) {
                    AppDatabase.getInstance(activityRef).deleteConnection(model, false);
                }
            }
        }
    }

    public List<LiveChannelModelforsc> liveChannels = new ArrayList<>();

    @SuppressLint("StaticFieldLeak")
    public final void checkAndSetReminders() {

        try {
            new AsyncTask2<Void, Void>() {
                @Override
                public void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);
                    if (liveChannels != null) {
                        if (!liveChannels.isEmpty()) {
                            for (LiveChannelModelforsc channelModelforsc : liveChannels) {
                                if (channelModelforsc.getChannelstatus().equals("pending")) {

                                    Gson gson = new Gson();
                                    long timeInMillis = channelModelforsc.getStart_time();
                                    String json = gson.toJson(channelModelforsc);
                                    PendingIntent pendingIntent = null;

                                    Intent serviceIntent = new Intent(activityRef, MyIntentService.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("tmp", json);
                                    bundle.putLong("uid", channelModelforsc.getIds());
                                    bundle.putParcelable("connectionInfoModel", connectionInfoModel);
                                    serviceIntent.putExtra("kkk", bundle);

                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                        Log.e(TAG, "newNotification if....: ");
                                        pendingIntent = PendingIntent.getService(activityRef, (int) channelModelforsc.getIds(), serviceIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
                                    } else {
                                        pendingIntent = PendingIntent.getService(activityRef, (int) channelModelforsc.getIds(), serviceIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                                    }

                                    AlarmManager manager = (AlarmManager) activityRef.getSystemService(Context.ALARM_SERVICE);
                                    if (manager != null) {
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                            UtilMethods.logMessage("schedule123_alarm", String.valueOf(manager));
                                            manager.setExact(AlarmManager.RTC_WAKEUP, timeInMillis, pendingIntent);
                                        } else {
                                            manager.setExact(AlarmManager.RTC_WAKEUP, timeInMillis, pendingIntent);
                                        }
                                    }
                                }

                            }
                        }
                    }

                }


                @Override
                public Void doInBackground(Void... voids) {
                    liveChannels = AppDatabase.getInstance(activityRef).getLiveChannelList();
                    return null;
                }
            }.execute();
        } catch (Exception e) {
            Log.e(TAG, "checknsetreminderwithalarm: catch:" + e.getMessage());
        }


    }

    @SuppressLint("StaticFieldLeak")
    public final void removeExpiredRecordings() {

        try {
            new AsyncTask<Void, String, Void>() {

                @Override
                public Void doInBackground(Void... voids) {

                    recordingSchedules = new ArrayList<>();
                    if (getConnectionInfoModel() == null) {
                        return null;
                    }
                    List<RecordingScheduleModel> recordingScheduleList = AppDatabase.getInstance(activityRef).getRecordingSchedules(getConnectionInfoModel().getUid());
                    for (int i = 0; i < recordingScheduleList.size(); i++) {
                        RecordingScheduleModel recordingScheduleModel = recordingScheduleList.get(i);
                        if (recordingScheduleModel.getStartTime() < System.currentTimeMillis()) {
                            // recording expired, remove it
                            deleteRecordingSchedule(recordingScheduleModel.getUid());
                        } else {
                            recordingSchedules.add(recordingScheduleModel);
                        }
                    }
                    return null;
                }

                @Override
                public void onPostExecute(Void unused) {
                    super.onPostExecute(unused);
                }
            }.execute();
        } catch (Exception e) {

        }

    }


    public final void shareRecordings() {

        sendRecordingSchedules(DashBoardActivity.this, recordingSchedules);
        for (int i = 0; i < recordingSchedules.size(); i++) {

        }
    }

    public void showLayout(int layout) {
        switch (layout) {
            case LAYOUT_1: {
                currentFragment = DashboardPurpleFragment.newInstance("", "");
                break;
            }
            case LAYOUT_2: {
                currentFragment = DashboardMastermindFragment.newInstance("", "");
                break;
            }
            case LAYOUT_3: {
                currentFragment = DashboardTeqiqFragment.newInstance("", "");
                break;
            }
            case LAYOUT_4: {
                currentFragment = DashboardFourFragment.newInstance("", "");
                break;
            }
            case LAYOUT_5: {
                currentFragment = DashboardFiveFragment.newInstance("", "");
                break;

            }
            case LAYOUT_6: {
                currentFragment = DashboardSixFragment.newInstance(connectionInfoModel, "");
                break;
            }
            case LAYOUT_7: {
                currentFragment = DashboardSevenFragment.newInstance("", "");
                break;
            }
            case LAYOUT_8: {
                currentFragment = DashboardEightFragment.newInstance("", "");
                break;
            }
            case LAYOUT_9: {
                currentFragment = DashboardnineFragment.newInstance("", "");
                break;
            }
            case LAYOUT_10: {
                currentFragment = DashboardTenFragment.newInstance("", "");
                break;
            }
            case LAYOUT_11: {
                currentFragment = DashboardElevenFragment.newInstance("", "");
                break;
            }
            case LAYOUT_12: {
                currentFragment = DashboardTwelveFragment.newInstance("", "");
                break;
            }
            case LAYOUT_13: {

                currentFragment = DashboardThirteenFragment.newInstance("", "");
                break;
            }
            case LAYOUT_14: {

                currentFragment = DashboardFourteenFragment.newInstance("", "");
                break;
            }
            case LAYOUT_15: {

                currentFragment = DashboardFifteenFragment.newInstance("", "");
                break;
            }
            case LAYOUT_16: {

                currentFragment = DashboardSixTeenFragment.newInstance("", "");
                break;
            }
            case LAYOUT_17: {
                currentFragment = DashboardSevenTeenFragment.newInstance("", "");
                break;
            }
            case LAYOUT_18: {
                currentFragment = DashboardEightTeenFragment.newInstance("", "");
                break;
            }
            case LAYOUT_19: {
                currentFragment = DashboardNineteenFragment.newInstance(connectionInfoModel, "");
                break;
            }
            case LAYOUT_20: {
                currentFragment = NetFlixFragment.newInstance(connectionInfoModel, "");
                break;
            }
            case LAYOUT_21: {
                currentFragment = DashboardTwentyOneFragment.newInstance(connectionInfoModel, "");
                break;
            }
            default: {
                if (DateFormatHelper.isTvDevice(null)) {
                    currentFragment = DashboardNineteenFragment.newInstance(connectionInfoModel, "");
                } else {

                    currentFragment = DashboardPurpleFragment.newInstance("", "");
                }
                break;
            }
        }

        if (currentFragment != null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.fragment_container, currentFragment, currentFragment.getClass().getName());
            ft.commit();
        }
    }

    public final void loadCloudFavorites() {

        if (remoteConfig != null)
            if (remoteConfig.getCloud_recent_fav() != null)
                if (remoteConfig.getCloud_recent_fav().equals("true")) {
                    cloudRecentFavUrl = remoteConfig.getCloud_recent_fav_url();
                    if (cloudRecentFavUrl != null) {
                        if (!cloudRecentFavUrl.equals("")) {
                            if (connectionInfoModel != null) {
                                if (connectionInfoModel.getUsername() != null) {
                                    streamType = "live";
                                    ApiRequest apiRequest = new ApiRequest(activityRef, 11111, cloudRecentFavUrl, null, loadCallback);
                                    apiRequest.execute();

                                }
                            }
                        }

                    }


                }

    }

    public final void setupNotifications() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(getPackageName(), getResources().getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);
            ContextCompat.getSystemService(this, NotificationManager.class).createNotificationChannel(channel);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                // Permission is not granted
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.POST_NOTIFICATIONS)) {
                    // Permission is not granted and should request permission
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 1);
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1 && isPermissionGranted(grantResults)) {
            // Permission is granted
        } else if (requestCode == 1 && !isPermissionGranted(grantResults)) {
            DialogHelper.showPermissionDialog(this, new DialogCallbacks.SimpleCallbacks() {
                @Override
                public void onPositive(Dialog dialog) {
                    openAppSettings(DashBoardActivity.this);
                }

                @Override
                public void onNegative(Dialog dialog) {
                }
            });

        }
    }

    public final boolean isPermissionGranted(int[] grantResults) {
        if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            return true;
        } else {
            return false;

        }
    }

    // LOAD DATA SECTION =========================================================================================================

    public ResponseCallback loadCallback = new ResponseCallback() {

        @Override
        public HashMap<String, String> getHeaders() {
            return null;
        }

        @SuppressLint("StaticFieldLeak")
        @Override
        public RequestBody buildBody() {

            return new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("fbname", remoteConfig.getAbout_name())
                    .addFormDataPart("friendlyname", connectionInfoModel.getFriendly_name())
                    .addFormDataPart("url", connectionInfoModel.getDomain_url())
                    .addFormDataPart("user", connectionInfoModel.getUsername())
                    .addFormDataPart("pass", connectionInfoModel.getPassword())
                    .addFormDataPart("type", "favorite")
                    .addFormDataPart("stream_type", streamType)
                    .addFormDataPart("connectionId", String.valueOf(connectionInfoModel.getUid()))
                    .addFormDataPart("reqtype", "select")
                    .build();
        }

        @Override
        public void parseResponse(String response) {
            try {

                JSONObject root = new JSONObject(response);
                if (root.has("live")) {
                    JSONObject liveOb = root.getJSONObject("live");
                    if (liveOb.has("defaultplay")) {
                        JSONArray defaultplayArray = liveOb.getJSONArray("defaultplay");

                        // LOAD LIVE DEFAULTPLAY SECTION
                        for (int i = 0; i < defaultplayArray.length(); i++) {
                            JSONObject jsonObject = defaultplayArray.getJSONObject(i);
                            Log.e(TAG, "parseJson:jSONObject1: " + i);

                            String fbname = (jsonObject.has("fbname")) ? jsonObject.getString("fbname") : "";
                            String friendlyname = (jsonObject.has("friendlyname")) ? jsonObject.getString("friendlyname") : "";
                            String url = (jsonObject.has("url")) ? jsonObject.getString("url") : "";
                            String user = (jsonObject.has("user")) ? jsonObject.getString("user") : "";
                            String pass = (jsonObject.has("pass")) ? jsonObject.getString("pass") : "";
                            String type = (jsonObject.has("type")) ? jsonObject.getString("type") : "";
                            String fav = (jsonObject.has("fav")) ? jsonObject.getString("fav") : "";
                            String stream_type = (jsonObject.has("stream_type")) ? jsonObject.getString("stream_type") : "";
                            String connectionId = (jsonObject.has("connectionId")) ? jsonObject.getString("connectionId") : "";
                            String stream_id = (jsonObject.has("stream_id")) ? jsonObject.getString("stream_id").replace("defaultplay_", "") : "";
                            long current_time = jsonObject.has("current_time") ? jsonObject.getLong("current_time") : 0;
                            ModelfavoritefromServer modelfavoritefromServer = new ModelfavoritefromServer.Builder()
                                    .withConnectionId(connectionId)
                                    .withCurrentTime(current_time)
                                    .withFav(fav)
                                    .withFbname(fbname)
                                    .withFriendlyname(friendlyname)
                                    .withPass(pass)
                                    .withStreamType(stream_type)
                                    .withStreamId(stream_id)
                                    .withType(type)
                                    .withUrl(url)
                                    .withUser(user)
                                    .build();

                            liveDefaultPlay.add(modelfavoritefromServer);
                        }
                    }


                    if (liveOb.has("history")) {
                        JSONArray historyArray = liveOb.getJSONArray("history");
                        // LOAD LIVE HISTORY SECTION
                        for (int i = 0; i < historyArray.length(); i++) {
                            JSONObject jsonObject = historyArray.getJSONObject(i);

                            String fbname = (jsonObject.has("fbname")) ? jsonObject.getString("fbname") : "";
                            String friendlyname = (jsonObject.has("friendlyname")) ? jsonObject.getString("friendlyname") : "";
                            String url = (jsonObject.has("url")) ? jsonObject.getString("url") : "";
                            String user = (jsonObject.has("user")) ? jsonObject.getString("user") : "";
                            String pass = (jsonObject.has("pass")) ? jsonObject.getString("pass") : "";
                            String type = (jsonObject.has("type")) ? jsonObject.getString("type") : "";
                            String fav = (jsonObject.has("fav")) ? jsonObject.getString("fav") : "";
                            String stream_type = (jsonObject.has("stream_type")) ? jsonObject.getString("stream_type") : "";
                            String connectionId = (jsonObject.has("connectionId")) ? jsonObject.getString("connectionId") : "";
                            String stream_id = (jsonObject.has("stream_id")) ? jsonObject.getString("stream_id").replace("history_", "") : "";
                            long current_time = jsonObject.has("current_time") ? jsonObject.getLong("current_time") : 0;
                            ModelfavoritefromServer modelfavoritefromServer = new ModelfavoritefromServer.Builder()
                                    .withConnectionId(connectionId)
                                    .withCurrentTime(current_time)
                                    .withFav(fav)
                                    .withFbname(fbname)
                                    .withFriendlyname(friendlyname)
                                    .withPass(pass)
                                    .withStreamType(stream_type)
                                    .withStreamId(stream_id)
                                    .withType(type)
                                    .withUrl(url)
                                    .withUser(user)
                                    .build();

                            liveHistory.add(modelfavoritefromServer);
                        }
                    }

                    if (liveOb.has("favorite")) {
                        JSONArray favoriteArray = liveOb.getJSONArray("favorite");
                        // LOAD LIVE FAVORITE SECTION
                        for (int i = 0; i < favoriteArray.length(); i++) {
                            JSONObject jsonObject = favoriteArray.getJSONObject(i);

                            String fbname = (jsonObject.has("fbname")) ? jsonObject.getString("fbname") : "";
                            String friendlyname = (jsonObject.has("friendlyname")) ? jsonObject.getString("friendlyname") : "";
                            String url = (jsonObject.has("url")) ? jsonObject.getString("url") : "";
                            String user = (jsonObject.has("user")) ? jsonObject.getString("user") : "";
                            String pass = (jsonObject.has("pass")) ? jsonObject.getString("pass") : "";
                            String type = (jsonObject.has("type")) ? jsonObject.getString("type") : "";
                            String fav = (jsonObject.has("fav")) ? jsonObject.getString("fav") : "";
                            String stream_type = (jsonObject.has("stream_type")) ? jsonObject.getString("stream_type") : "";
                            String connectionId = (jsonObject.has("connectionId")) ? jsonObject.getString("connectionId") : "";
                            String stream_id = (jsonObject.has("stream_id")) ? jsonObject.getString("stream_id").replace("favorite_", "") : "";
                            long current_time = jsonObject.has("current_time") ? jsonObject.getLong("current_time") : 0;
                            ModelfavoritefromServer modelfavoritefromServer = new ModelfavoritefromServer.Builder()
                                    .withConnectionId(connectionId)
                                    .withCurrentTime(current_time)
                                    .withFav(fav)
                                    .withFbname(fbname)
                                    .withFriendlyname(friendlyname)
                                    .withPass(pass)
                                    .withStreamType(stream_type)
                                    .withStreamId(stream_id)
                                    .withType(type)
                                    .withUrl(url)
                                    .withUser(user)
                                    .build();

                            liveFavorites.add(modelfavoritefromServer);
                        }
                    }
                }

                if (root.has("series")) {
                    JSONObject seriesOb = root.getJSONObject("series");
                    if (seriesOb.has("history")) {
                        JSONArray historyArray = seriesOb.getJSONArray("history");
                        // SERIES HISTORY LOADING
                        for (int i = 0; i < historyArray.length(); i++) {
                            JSONObject jsonObject = historyArray.getJSONObject(i);

                            String fbname = (jsonObject.has("fbname")) ? jsonObject.getString("fbname") : "";
                            String friendlyname = (jsonObject.has("friendlyname")) ? jsonObject.getString("friendlyname") : "";
                            String url = (jsonObject.has("url")) ? jsonObject.getString("url") : "";
                            String user = (jsonObject.has("user")) ? jsonObject.getString("user") : "";
                            String pass = (jsonObject.has("pass")) ? jsonObject.getString("pass") : "";
                            String type = (jsonObject.has("type")) ? jsonObject.getString("type") : "";
                            String fav = (jsonObject.has("fav")) ? jsonObject.getString("fav") : "";
                            String stream_type = (jsonObject.has("stream_type")) ? jsonObject.getString("stream_type") : "";
                            String connectionId = (jsonObject.has("connectionId")) ? jsonObject.getString("connectionId") : "";
                            String series_id = (jsonObject.has("series_id")) ? jsonObject.getString("series_id").replace("history_", "") : "";
                            String stream_id = (jsonObject.has("stream_id")) ? jsonObject.getString("stream_id").replace("history_", "") : "";
                            long current_time = jsonObject.has("current_time") ? jsonObject.getLong("current_time") : 0;
                            ModelfavoritefromServer modelfavoritefromServer = new ModelfavoritefromServer.Builder()
                                    .withSeriesId(series_id)
                                    .withConnectionId(connectionId)
                                    .withCurrentTime(current_time)
                                    .withFav(fav)
                                    .withFbname(fbname)
                                    .withFriendlyname(friendlyname)
                                    .withPass(pass)
                                    .withStreamType(stream_type)
                                    .withStreamId(stream_id)
                                    .withType(type)
                                    .withUrl(url)
                                    .withUser(user)
                                    .build();

                            seriesHistory.add(modelfavoritefromServer);
                        }
                    }

                    if (seriesOb.has("favorite")) {
                        JSONArray favoriteArray = seriesOb.getJSONArray("favorite");
                        // SERIES FAVORITE LOADING
                        for (int i = 0; i < favoriteArray.length(); i++) {
                            JSONObject jsonObject = favoriteArray.getJSONObject(i);

                            String fbname = (jsonObject.has("fbname")) ? jsonObject.getString("fbname") : "";
                            String friendlyname = (jsonObject.has("friendlyname")) ? jsonObject.getString("friendlyname") : "";
                            String url = (jsonObject.has("url")) ? jsonObject.getString("url") : "";
                            String user = (jsonObject.has("user")) ? jsonObject.getString("user") : "";
                            String pass = (jsonObject.has("pass")) ? jsonObject.getString("pass") : "";
                            String type = (jsonObject.has("type")) ? jsonObject.getString("type") : "";
                            String fav = (jsonObject.has("fav")) ? jsonObject.getString("fav") : "";
                            String series_id = (jsonObject.has("series_id")) ? jsonObject.getString("series_id").replace("favorite_", "") : "";
                            String stream_type = (jsonObject.has("stream_type")) ? jsonObject.getString("stream_type") : "";
                            String connectionId = (jsonObject.has("connectionId")) ? jsonObject.getString("connectionId") : "";
                            String stream_id = (jsonObject.has("stream_id")) ? jsonObject.getString("stream_id") : "";
                            long current_time = jsonObject.has("current_time") ? jsonObject.getLong("current_time") : 0;
                            ModelfavoritefromServer modelfavoritefromServer = new ModelfavoritefromServer.Builder()
                                    .withSeriesId(series_id)
                                    .withConnectionId(connectionId)
                                    .withCurrentTime(current_time)
                                    .withFav(fav)
                                    .withFbname(fbname)
                                    .withFriendlyname(friendlyname)
                                    .withPass(pass)
                                    .withStreamType(stream_type)
                                    .withStreamId(stream_id)
                                    .withType(type)
                                    .withUrl(url)
                                    .withUser(user)
                                    .build();

                            seriesFavorites.add(modelfavoritefromServer);
                        }
                    }
                }
                if (root.has("movie")) {
                    JSONObject movieOb = root.getJSONObject("movie");
                    if (movieOb.has("history")) {
                        JSONArray historyArray = movieOb.getJSONArray("history");
                        // MOVIE HISTORY LOADING
                        for (int i = 0; i < historyArray.length(); i++) {
                            JSONObject jsonObject = historyArray.getJSONObject(i);

                            String fbname = (jsonObject.has("fbname")) ? jsonObject.getString("fbname") : "";
                            String friendlyname = (jsonObject.has("friendlyname")) ? jsonObject.getString("friendlyname") : "";
                            String url = (jsonObject.has("url")) ? jsonObject.getString("url") : "";
                            String user = (jsonObject.has("user")) ? jsonObject.getString("user") : "";
                            String pass = (jsonObject.has("pass")) ? jsonObject.getString("pass") : "";
                            String type = (jsonObject.has("type")) ? jsonObject.getString("type") : "";
                            String fav = (jsonObject.has("fav")) ? jsonObject.getString("fav") : "";
                            String stream_type = (jsonObject.has("stream_type")) ? jsonObject.getString("stream_type") : "";
                            String connectionId = (jsonObject.has("connectionId")) ? jsonObject.getString("connectionId") : "";
                            String stream_id = (jsonObject.has("stream_id")) ? jsonObject.getString("stream_id").replace("history_", "") : "";
                            long current_time = jsonObject.has("current_time") ? jsonObject.getLong("current_time") : 0;
                            ModelfavoritefromServer modelfavoritefromServer = new ModelfavoritefromServer.Builder()
                                    .withConnectionId(connectionId)
                                    .withCurrentTime(current_time)
                                    .withFav(fav)
                                    .withFbname(fbname)
                                    .withFriendlyname(friendlyname)
                                    .withPass(pass)
                                    .withStreamType(stream_type)
                                    .withStreamId(stream_id)
                                    .withType(type)
                                    .withUrl(url)
                                    .withUser(user)
                                    .build();

                            movieHistory.add(modelfavoritefromServer);
                        }
                    }

                    if (movieOb.has("favorite")) {
                        JSONArray favoriteArray = movieOb.getJSONArray("favorite");
                        // MOVIE FAVORITE LOADING
                        for (int i = 0; i < favoriteArray.length(); i++) {

                            JSONObject jsonObject = favoriteArray.getJSONObject(i);

                            String fbname = (jsonObject.has("fbname")) ? jsonObject.getString("fbname") : "";
                            String friendlyname = (jsonObject.has("friendlyname")) ? jsonObject.getString("friendlyname") : "";
                            String url = (jsonObject.has("url")) ? jsonObject.getString("url") : "";
                            String user = (jsonObject.has("user")) ? jsonObject.getString("user") : "";
                            String pass = (jsonObject.has("pass")) ? jsonObject.getString("pass") : "";
                            String type = (jsonObject.has("type")) ? jsonObject.getString("type") : "";
                            String fav = (jsonObject.has("fav")) ? jsonObject.getString("fav") : "";
                            String stream_type = (jsonObject.has("stream_type")) ? jsonObject.getString("stream_type") : "";
                            String connectionId = (jsonObject.has("connectionId")) ? jsonObject.getString("connectionId") : "";
                            String stream_id = (jsonObject.has("stream_id")) ? jsonObject.getString("stream_id").replace("favorite_", "") : "";
                            long current_time = jsonObject.has("current_time") ? jsonObject.getLong("current_time") : 0;
                            ModelfavoritefromServer modelfavoritefromServer = new ModelfavoritefromServer.Builder()
                                    .withConnectionId(connectionId)
                                    .withCurrentTime(current_time)
                                    .withFav(fav)
                                    .withFbname(fbname)
                                    .withFriendlyname(friendlyname)
                                    .withPass(pass)
                                    .withStreamType(stream_type)
                                    .withStreamId(stream_id)
                                    .withType(type)
                                    .withUrl(url)
                                    .withUser(user)
                                    .build();

                            movieFavorites.add(modelfavoritefromServer);
                        }
                    }
                }


            } catch (Exception e) {

                Log.e(TAG, "parseJson: catch" + e.getMessage());
            }

        }

        @Override
        public void onStream(@NotNull InputStream inputStream) {

        }

        @Override
        public void onError(String error, int errorcode) {
            Log.e(TAG, "onError: called");
            Log.e(TAG, "onError: errorcode" + errorcode);
        }

        @Override
        public void onComplete() {

        }

        @SuppressLint("StaticFieldLeak")
        @Override
        public void onSuccess() {

            if (liveFavorites != null)
                if (!liveFavorites.isEmpty())
                    new AsyncTask<String, String, String>() {
                        @Override
                        public String doInBackground(String... strings) {
                            try {
                                for (ModelfavoritefromServer favorite : liveFavorites) {
                                    AppDatabase.getInstance(activityRef).setLiveFavorite(Long.parseLong(favorite.getConnectionId()), favorite.getStreamId(), true);
                                }
                            } catch (Exception e) {

                                Log.e(TAG, "doInBackground: catch in sucess" + e.getMessage());
                            }
                            return null;
                        }
                    }.execute();

            if (movieFavorites != null)
                if (!movieFavorites.isEmpty())
                    new AsyncTask<String, String, String>() {
                        @Override
                        public String doInBackground(String... strings) {
                            try {

                                for (ModelfavoritefromServer favorite : movieFavorites) {
                                    AppDatabase.getInstance(activityRef).setMovieFavorite(Long.parseLong(favorite.getConnectionId()), favorite.getStreamId(), true);
                                }


                            } catch (Exception e) {
                                Log.e(TAG, "doInBackground: catch in sucess" + e.getMessage());
                            }

                            return null;
                        }
                    }.execute();
            if (seriesFavorites != null)
                if (!seriesFavorites.isEmpty())
                    new AsyncTask<String, String, String>() {
                        @Override
                        public String doInBackground(String... strings) {


                            try {
                                for (ModelfavoritefromServer favorite : seriesFavorites) {
                                    AppDatabase.getInstance(activityRef).setSeriesFavorite(Long.parseLong(favorite.getConnectionId()), favorite.getSeriesId(), true);
                                }


                            } catch (Exception e) {
                                Log.e(TAG, "doInBackground: catch in sucess" + e.getMessage());
                            }


                            return null;
                        }
                    }.execute();
            if (liveHistory != null)
                if (!liveHistory.isEmpty())
                    new AsyncTask<String, String, String>() {
                        @Override
                        public String doInBackground(String... strings) {


                            try {
                                for (ModelfavoritefromServer entry : liveHistory) {
                                    HistoryModel historyModel = new HistoryModel();
                                    historyModel.setConnection_id(Long.parseLong(entry.getConnectionId()));
                                    historyModel.setStream_id(entry.getStreamId());
                                    historyModel.setStream_type(entry.getStreamType());
                                    historyModel.setTimedate(String.valueOf(System.currentTimeMillis()));
                                    AppDatabase.getInstance(activityRef).addHistory(connectionInfoModel.getUid(), historyModel);
                                }

                            } catch (Exception e) {
                                Log.e(TAG, "doInBackground: catch in sucess" + e.getMessage());
                            }


                            return null;
                        }
                    }.execute();
            if (movieHistory != null)
                if (!movieHistory.isEmpty())
                    new AsyncTask<String, String, String>() {
                        @Override
                        public String doInBackground(String... strings) {


                            try {
                                for (ModelfavoritefromServer entry : movieHistory) {
                                    HistoryModel historyModel = new HistoryModel();
                                    historyModel.setConnection_id(Long.parseLong(entry.getConnectionId()));
                                    historyModel.setStream_id(entry.getStreamId());
                                    historyModel.setStream_type(entry.getStreamType());
                                    historyModel.setTimedate(String.valueOf(System.currentTimeMillis()));
                                    AppDatabase.getInstance(activityRef).addHistory(connectionInfoModel.getUid(), historyModel);
                                }

                            } catch (Exception e) {
                                Log.e(TAG, "doInBackground: catch in sucess" + e.getMessage());
                            }


                            return null;
                        }
                    }.execute();
            if (seriesHistory != null)
                if (!seriesHistory.isEmpty())
                    new AsyncTask<String, String, String>() {
                        @Override
                        public String doInBackground(String... strings) {


                            try {

                                for (ModelfavoritefromServer entry : seriesHistory) {
                                    HistoryModel historyModel = new HistoryModel();
                                    historyModel.setConnection_id(Long.parseLong(entry.getConnectionId()));
                                    historyModel.setStream_id(entry.getStreamId());
                                    historyModel.setStream_type(entry.getStreamType());
                                    historyModel.setTimedate(String.valueOf(System.currentTimeMillis()));
                                    AppDatabase.getInstance(activityRef).addHistory(connectionInfoModel.getUid(), historyModel);
                                }

                            } catch (Exception e) {
                                Log.e(TAG, "doInBackground: catch in sucess" + e.getMessage());
                            }

                            return null;
                        }
                    }.execute();
            if (liveDefaultPlay != null && !liveDefaultPlay.isEmpty()) {
                new AsyncTask<String, String, String>() {
                    @Override
                    public String doInBackground(String... strings) {


                        try {

                            for (ModelfavoritefromServer entry : liveDefaultPlay) {
                                AppDatabase.getInstance(activityRef).setDefaultPlay(Long.parseLong(entry.getConnectionId()), entry.getStreamId());
                            }

                        } catch (Exception e) {
                            Log.e(TAG, "doInBackground: catch in sucess" + e.getMessage());
                        }

                        return null;
                    }
                }.execute();
            } else {
                Log.e(TAG, "onSuccess: doInBackground modelsetasdefault is null");
            }

        }
    };


    public final void sendRecordingSchedules(Context context, ArrayList<RecordingScheduleModel> schedules) {
        Log.e(TAG, "abc called : sentScheduleRecording: ");
        if (DateFormatHelper.isAppInstalled(context, ThemeResources.SHARE_PACKAGE_FILTER)) {
            List<Intent> targetedShareIntents = new ArrayList<>();
            PackageManager pm = context.getPackageManager();
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("*/*");
            List<ResolveInfo> resInfo = pm.queryIntentActivities(shareIntent, 0);
            Intent targetedShareIntent;
            for (int i = 0; i < resInfo.size(); i++) {
                ResolveInfo info = resInfo.get(i);
                String packageName = info.activityInfo.packageName;
                Log.e("Package Name", packageName);
                if (packageName.contains(ThemeResources.SHARE_PACKAGE_FILTER)) {
                    targetedShareIntent = new Intent();
                    targetedShareIntent.setComponent(new ComponentName(packageName, info.activityInfo.name));
                    targetedShareIntent.setAction(Intent.ACTION_SEND);
                    targetedShareIntent.setType("*/*");
                    String jsonRecordingSchedules;
                    jsonRecordingSchedules = new Gson().toJson(schedules);
                    Bundle bundle = new Bundle();
                    bundle.putString("recordingScheduleModellist", jsonRecordingSchedules);
                    bundle.putString("reqtype", "deleteallandinsertagainandsc");
                    targetedShareIntent.putExtra("deletedataandinsertagain", bundle);
                    targetedShareIntent.putExtra("ispathotgselected", isPathOtgSelected());
                    targetedShareIntent.putExtra("pkgname", context.getPackageName());
                    targetedShareIntent.putExtra("path", MyApplication.getInstance().getPrefManager().getPath());


                    targetedShareIntent.setPackage(packageName);
                    targetedShareIntents.add(targetedShareIntent);


                }
            }
            if (targetedShareIntents.isEmpty()) {
                System.out.println("Do not Have Intent");
            } else {
                Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(0), "Choose app to share");
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[]{}));
                context.startActivity(chooserIntent);
            }
        } else {
            Intent intent = new Intent(context, SettingsFragmentActivity.class);
            intent.putExtra("req_name", PlayerPrefKeys.RECORDING_PLUGIN);
            intent.putExtra("req_tag", SettingsFragmentActivity.REQ_RECORDING_PLUGIN);
            intent.putExtra("reqfor", "Recording Plugin");
            intent.putExtra("connectionInfoModel", connectionInfoModel);
            context.startActivity(intent);
        }

    }

    public final void promptUserLogin() {
        if (!MyApplication.getInstance().getPrefManager().isLoginPromptShown()) {
            LoginPrompt loginPrompt = new LoginPrompt();
            loginPrompt.show(this, connectionInfoModel);
        }
    }

    @SuppressLint("StaticFieldLeak")
    public final void saveConnectionInfo(ConnectionInfoModel connectionInfoModel) {
        new AsyncTask2<Void, Void>() {
            @Override
            public Void doInBackground(Void... voids) {
                resetParentConnection(connectionInfoModel);
                AppDatabase.getInstance(activityRef).saveConnection(connectionInfoModel);
                return null;
            }

        }.execute();
    }

    public ConnectionInfoModel getConnectionInfoModel() {
        return connectionInfoModel;
    }

    public final void clearPlaybackPositions() {
        MyApplication.getInstance().getPrefManager().setLivePosition(-1);
        MyApplication.getInstance().getPrefManager().setVodPosition(-1);
    }


    private void initPlayer2() {
        playerView = findViewById(R.id.bluePlayerView);
        bluePlayer = new BluePlayer(
                DashBoardActivity.this,
                true,
                null,
                "purple",
                activityRef.getResources().getString(R.string.app_name),
                DateFormatHelper.isTvDevice(activityRef),
                false,
                UtilMethods.isAdsEnabled(this)
        ).initPlayer(playerView);

    }

}
