/*
 * Launch screen. onCreate fetches a JSON remote configuration on a background thread and stores it
 * in MyApplication when it parses, then calls nextStep on the main thread. nextStep checks
 * PrefManager flags in a fixed order and opens the first step not yet done. Privacy, onboarding
 * and consent are started for a result, and onActivityResult calls nextStep again, so the chain
 * moves forward each time one of them returns. The login branches and openConnection finish this
 * activity.
 */
package com.zalnotec.androidx.videoplayer;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.zalnotec.androidx.videoplayer.activities.CustomLoginActivity;
import com.zalnotec.androidx.videoplayer.activities.FetchDataActivity;
import com.zalnotec.androidx.videoplayer.activities.MassiveSDKActivity;
import com.zalnotec.androidx.videoplayer.activities.OnBoardingActivity;
import com.zalnotec.androidx.videoplayer.activities.PlaylistLoginActivity;
import com.zalnotec.androidx.videoplayer.activities.PrivacyActivity;
import com.zalnotec.androidx.videoplayer.database.AppDatabase;
import com.zalnotec.androidx.videoplayer.models.ConnectionInfoModel;
import com.zalnotec.androidx.videoplayer.models.RemoteConfigModel;
import com.zalnotec.androidx.videoplayer.utils.PrefManager;
import com.megatvplussmartv.main.purple.R;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import base.BaseActivity;

/**
 * The launcher. Loads the remote configuration, then sends the user on to the first step not yet
 * done: privacy, onboarding, bandwidth-sharing consent, login, the connection's data.
 */
public class MainActivity extends BaseActivity {

    private static final String TAG = "MainActivity";
    /**
     * Request codes that tell onActivityResult which step returned.
     */
    static final int REQ_PRIVACY = 101;
    static final int REQ_ONBOARDING = 102;
    static final int REQ_CONSENT = 103;

    private PrefManager prefManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        prefManager = MyApplication.getInstance().getPrefManager();
        loadRemoteConfig();
    }

    private void loadRemoteConfig() {
        String address = prefManager.getRemoteConfigUrl();
        Handler handler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            RemoteConfigModel config = null;
            try {
                // Any failure here, such as a bad address, a timeout, an HTTP error or bad JSON,
                // is logged and leaves config null. MyApplication's remote config is then left as
                // it was and the steps still go on.
                HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
                // Each timeout is 10000 ms. That bounds the wait at 10 s to connect and 10 s per
                // stalled read.
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                try (InputStream in = connection.getInputStream()) {
                    config = new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), RemoteConfigModel.class);
                }
            } catch (Exception e) {
                Log.e(TAG, "loadRemoteConfig: " + address, e);
            }
            // A final copy, because the lambda below cannot capture config, which is reassigned.
            RemoteConfigModel loaded = config;
            // Posted to the main looper because nextStep starts activities, which must happen on
            // the main thread.
            handler.post(() -> {
                if (loaded != null) {
                    MyApplication.setRemoteConfig(loaded);
                }
                nextStep();
            });
        }).start();
    }

    /** Opens the first step that is not done yet. */
    void nextStep() {
        // The fetch can finish after the activity is closing. This check stops it from opening
        // screens then.
        if (isFinishing()) {
            return;
        }
        if (!prefManager.isPrivacyAccepted()) {
            startActivityForResult(new Intent(this, PrivacyActivity.class), REQ_PRIVACY);
        } else if (!prefManager.isOnBoardingDone()) {
            startActivityForResult(new Intent(this, OnBoardingActivity.class), REQ_ONBOARDING);
        } else if (!prefManager.isConsentShown()) {
            startActivityForResult(new Intent(this, MassiveSDKActivity.class), REQ_CONSENT);
        } else if (!prefManager.isLoginCompleted() && MyApplication.getRemoteConfig().isCustom_login()) {
            // The login screens start MainActivity again when they are done.
            startActivity(new Intent(this, CustomLoginActivity.class));
            // The splash finishes so it is not left on the back stack behind the login screen.
            finish();
        } else {
            // Resumes with the last connection used to log in. If there is none, the user goes to
            // playlist login.
            ConnectionInfoModel connection = AppDatabase.getInstance(this).getLastLoginConnection();
            if (connection != null) {
                openConnection(connection);
            } else {
                startActivity(new Intent(this, PlaylistLoginActivity.class));
                finish();
            }
        }
    }

    /** Goes on to load the chosen connection's data. */
    public void openConnection(ConnectionInfoModel connectionInfoModel) {
        Intent intent = new Intent(this, FetchDataActivity.class);
        intent.putExtra("connectionInfoModel", connectionInfoModel);
        startActivity(intent);
        // Finishing removes the splash, so going back from the data screen does not return here.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a privacy result other than OK ends the app. Onboarding and consent go on to
        // nextStep with any result, even a cancel, and nextStep reopens the same screen while its
        // flag is still unset.
        if (requestCode == REQ_PRIVACY && resultCode != RESULT_OK) {
            // Declining the terms leaves the app.
            finish();
            return;
        }
        // Moves to the next unfinished step.
        nextStep();
    }
}
