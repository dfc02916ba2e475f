/*
 * Runs the custom login as fragments in one container. The selection fragment calls `setLoginType`
 * to swap in a form, and back from a form returns to the selection. Forms post through
 * `onlineLogin`, whose callback passes the reply to `onOnlineReply`. That method reads either an
 * error message or an `OnlineUserModel`, then saves each returned connection not already stored.
 * It keeps the user and the user's access and ads settings when the user has an id, logs the login
 * kind, and ends in `loginDone`. `loginDone` sets the login flags in `PrefManager` and starts
 * `MainActivity` again.
 */
package com.zalnotec.androidx.videoplayer.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.megatvplussmartv.main.purple.R;
import com.libsdk.networking.NetworkRequest;
import com.zalnotec.androidx.videoplayer.MainActivity;
import com.zalnotec.androidx.videoplayer.MyApplication;
import com.zalnotec.androidx.videoplayer.database.AppDatabase;
import com.zalnotec.androidx.videoplayer.fragments.logins.CustomLoginSelectionFragment;
import com.zalnotec.androidx.videoplayer.fragments.logins.LoginIdPasswordFragment;
import com.zalnotec.androidx.videoplayer.fragments.logins.LoginWithActivateDeviceFragment;
import com.zalnotec.androidx.videoplayer.fragments.logins.LoginWithCodeFragment;
import com.zalnotec.androidx.videoplayer.fragments.logins.LoginWithMacFragment;
import com.zalnotec.androidx.videoplayer.fragments.logins.LoginWithQrFragment;
import com.zalnotec.androidx.videoplayer.models.ConnectionInfoModel;
import com.zalnotec.androidx.videoplayer.models.LoginSettingsModel;
import com.zalnotec.androidx.videoplayer.models.OnlineUserModel;
import com.zalnotec.androidx.videoplayer.utils.UtilMethods;

import org.json.JSONObject;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import analytics.EventTracker;
import analytics.LoginTracker;
import network.RequestCallback;
import okhttp3.FormBody;
import okhttp3.RequestBody;

/**
 * The custom login: the selection of login kinds first, then the form of the kind chosen. Each
 * form ends by starting MainActivity again, which goes on with the connections it saved.
 */
public class CustomLoginActivity extends base.BaseActivity {

    public static final String TAG = "CustomLoginActivity";
    /**
     * These values are the only ones `setLoginType` reacts to.
     */
    public static final int LOGIN_ID_PASSWORD = 1;
    public static final int LOGIN_QR = 10;
    public static final int LOGIN_ACTIVATE_DEVICE = 11;
    public static final int LOGIN_MAC = 13;
    public static final int LOGIN_CODE = 14;

    /** What the login decides for the app: private access, ads. */
    public LoginSettingsModel loginSettings;
    /**
     * Tracks which fragment is meant to be on screen; `onBackPressed` decides by it.
     */
    public Fragment currentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_login);
        UtilMethods.setupActivity(this);
        // Built from the stored preferences, so changes made below go through the same
        // `PrefManager` the rest of the app reads.
        loginSettings = new LoginSettingsModel(MyApplication.getInstance().getPrefManager());
        showFragment(CustomLoginSelectionFragment.newInstance("", ""));
        EventTracker.getInstance().logEvent("ACTIVITY ", TAG);
    }

    /** Shows the form of a login kind; other values leave the screen as it is. */
    public void setLoginType(int loginType) {
        switch (loginType) {
            case LOGIN_QR:
                showFragment(LoginWithQrFragment.newInstance("", ""));
                break;
            case LOGIN_CODE:
                showFragment(new LoginWithCodeFragment());
                break;
            case LOGIN_ACTIVATE_DEVICE:
                showFragment(new LoginWithActivateDeviceFragment());
                break;
            case LOGIN_ID_PASSWORD:
                showFragment(new LoginIdPasswordFragment());
                break;
            case LOGIN_MAC:
                showFragment(new LoginWithMacFragment());
                break;
        }
    }

    private void showFragment(Fragment fragment) {
        currentFragment = fragment;
        // Once the state is saved, the transaction is skipped but `currentFragment` still changes
        // to the new fragment.
        if (!getSupportFragmentManager().isStateSaved()) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, fragment, fragment.getClass().getName())
                    .commit();
        }
    }

    /** Back from a form returns to the selection. */
    @Override
    public void onBackPressed() {
        if (currentFragment instanceof CustomLoginSelectionFragment) {
            // Only back from the selection itself leaves the screen.
            super.onBackPressed();
        } else {
            showFragment(CustomLoginSelectionFragment.newInstance("", ""));
        }
    }

    public static boolean isMultiProfileEnabled(String multiProfile) {
        // Accepts "true" in any letter case or exactly "1"; null, "yes" and everything else give
        // false.
        return "true".equalsIgnoreCase(multiProfile) || "1".equals(multiProfile);
    }

    /**
     * Sends a login form to the activation service. A reply with connections saves them (a user
     * in it is kept for the next start) and the login is done; an error reply shows its message.
     */
    public void onlineLogin(String url, Map<String, String> fields, String kind, View progress) {
        // The progress view stays visible until `onSuccess` or `onCancelled` hides it.
        progress.setVisibility(View.VISIBLE);
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> field : fields.entrySet()) {
            form.add(field.getKey(), field.getValue());
        }
        // The form fields go as the request body through `getRequestURL`; `getHashMap` supplies
        // nothing.
        new NetworkRequest(this, 11112, url, null, new RequestCallback() {
            // Only `onError` sets this field; `onSuccess` forwards whatever it holds, and null
            // there leads to the no-reply message.
            private String reply;

            @Override
            public void onSuccess() {
                progress.setVisibility(View.GONE);
                // A reply arriving after the activity has started finishing is ignored.
                if (!isFinishing()) {
                    onOnlineReply(reply, kind);
                }
            }

            @Override
            public void onError(String body) {
                reply = body;
            }

            @Override
            public void onStream(InputStream inputStream) {
            }

            @Override
            public void onCancelled() {
                progress.setVisibility(View.GONE);
            }

            @Override
            public void saveFileToDisk(String str, int i) {
            }

            @Override
            public HashMap<String, String> getHashMap() {
                return null;
            }

            @Override
            public RequestBody getRequestURL() {
                return form.build();
            }
        }).execute();
    }

    private void onOnlineReply(String reply, String kind) {
        OnlineUserModel user = null;
        // The message shown when no reply body arrived at all.
        String error = getString(R.string.str_login_no_reply);
        if (reply != null) {
            try {
                JSONObject json = new JSONObject(reply);
                // A JSON object with an "error" key shows that text. Any other object is mapped
                // whole onto `OnlineUserModel`, and text that is not JSON shows the login-failed
                // message.
                if (json.has("error")) {
                    error = json.getString("error");
                } else {
                    user = new Gson().fromJson(reply, OnlineUserModel.class);
                }
            } catch (Exception e) {
                error = getString(R.string.str_login_failed);
            }
        }
        if (user == null) {
            Toast.makeText(this, error, Toast.LENGTH_LONG).show();
            return;
        }
        // Connections are saved for any user object, even one without an id.
        for (OnlineUserModel.XstreamList xstream : user.getXstream()) {
            saveXstreamConnection(xstream);
        }
        for (OnlineUserModel.M3uList m3u : user.getM3u()) {
            saveM3uConnection(m3u);
        }
        // The user is kept only when it has a non-empty id, and only then are private access and
        // ads updated.
        if (user.getUserId() != null && !user.getUserId().isEmpty()) {
            MyApplication.getInstance().getPrefManager().setOnlineUser(user);
            loginSettings.setIs_private_access_on(user.isPrivateAccess());
            // Premium turns ads off; a non-premium user leaves the ads setting as it was.
            if (user.isPremium()) {
                loginSettings.setShowAds(false);
            }
        }
        EventTracker.logLogin(kind, this);
        LoginTracker.getInstance().logLoginType(kind);
        loginDone();
    }

    private void saveXstreamConnection(OnlineUserModel.XstreamList xstream) {
        ConnectionInfoModel model = new ConnectionInfoModel();
        model.setFriendly_name(xstream.name);
        model.setDomain_url(UtilMethods.formatDomainUrl(xstream.url));
        model.setUsername(xstream.username);
        model.setPassword(xstream.pwd);
        // "portal" makes `FetchDataActivity` load this connection as a panel, while "playlist"
        // makes it load one M3U file.
        model.setType("portal");
        model.setEpg_mode("Normal");
        model.setEpg_offset("0");
        model.setGroup_channel_numbering("Yes");
        model.setOnline(false);
        // -1 is the value `FetchDataActivity` also uses for an account with no end date; a panel
        // load replaces it with the account's real end date.
        model.setExpire_date(-1);
        saveIfNew(model);
    }

    private void saveM3uConnection(OnlineUserModel.M3uList m3u) {
        ConnectionInfoModel model = new ConnectionInfoModel();
        model.setFriendly_name(m3u.name);
        model.setDomain_url(UtilMethods.formatDomainUrl(m3u.url));
        model.setEpg_url(m3u.epg_url);
        model.setVod_url("");
        model.setType("playlist");
        model.setEpg_mode("Normal");
        model.setEpg_offset("0");
        model.setGroup_channel_numbering("Yes");
        model.setOnline(false);
        model.setExpire_date(-1);
        saveIfNew(model);
    }

    /** Saves a connection the service returned, unless the same one (kind, address, user) is saved already. */
    private void saveIfNew(ConnectionInfoModel model) {
        AppDatabase db = AppDatabase.getInstance(this);
        // Each save scans every stored connection. `Objects.equals` treats two nulls as equal, so
        // a second playlist with the same address matches even though playlists carry no username.
        for (ConnectionInfoModel saved : db.getConnectionList()) {
            if (Objects.equals(saved.getType(), model.getType()) && Objects.equals(saved.getDomain_url(), model.getDomain_url())
                    && Objects.equals(saved.getUsername(), model.getUsername())) {
                return;
            }
        }
        db.insertConnection(model);
    }

    /** The login is done: MainActivity starts again and goes on with what was saved. */
    public void loginDone() {
        // Both flags are written before `MainActivity` starts, so it sees the finished login.
        MyApplication.getInstance().getPrefManager().setLoggedIn(true);
        MyApplication.getInstance().getPrefManager().setLoginCompleted(true);
        startActivity(new Intent(this, MainActivity.class));
        // The login screen is finished, so back from `MainActivity` does not return to it.
        finish();
    }
}
