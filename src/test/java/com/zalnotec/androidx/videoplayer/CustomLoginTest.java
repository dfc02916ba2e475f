/*
 * Exercises each way the custom login can end, against the StubServerRule server. The flows
 * covered are QR pairing, code login, device activation, MAC login, user ID and password, a stored
 * user and skip. Each test reaches the login through MainActivity with the first steps marked
 * done. It clicks views by id, idling the main looper after each click, and polls with waitFor
 * where the reply arrives from the network. Outcomes are read from the MainActivity intent the
 * login starts, from the preferences and from the saved connection list.
 */
package com.zalnotec.androidx.videoplayer;

import static com.zalnotec.androidx.videoplayer.LoginTestSupport.openedConnection;
import static com.zalnotec.androidx.videoplayer.LoginTestSupport.post;
import static com.zalnotec.androidx.videoplayer.LoginTestSupport.started;
import static com.zalnotec.androidx.videoplayer.LoginTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.megatvplussmartv.main.purple.R;
import com.zalnotec.androidx.videoplayer.activities.CustomLoginActivity;
import com.zalnotec.androidx.videoplayer.activities.PlaylistLoginActivity;
import com.zalnotec.androidx.videoplayer.database.AppDatabase;
import com.zalnotec.androidx.videoplayer.models.ConnectionInfoModel;
import com.zalnotec.androidx.videoplayer.models.OnlineUserModel;
import com.zalnotec.androidx.videoplayer.models.RemoteConfigModel;
import com.zalnotec.androidx.videoplayer.utils.PrefManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CustomLoginTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    /**
     * Shared app preferences; the tests both set up and check state through them.
     */
    private PrefManager prefs() {
        return MyApplication.getInstance().getPrefManager();
    }

    /**
     * Connections saved to the app database, in the order the login stored them.
     */
    private List<ConnectionInfoModel> saved() {
        return AppDatabase.getInstance(MyApplication.getInstance()).getConnectionList();
    }

    /**
     * Marks privacy, onboarding and consent as done so MainActivity goes straight past those steps
     * to the login.
     */
    @Before
    public void startStepsDone() {
        prefs().setPrivacyAccepted(true);
        prefs().setOnBoardingDone(true);
        prefs().setConsentShown(true);
    }

    /** MainActivity, after the first steps, opens the custom login that the configuration asks for. */
    private CustomLoginActivity openLogin() throws Exception {
        // MainActivity is built without an intent and must start CustomLoginActivity. That started
        // intent is then used to build the login, as a user would arrive at it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent intent = started(main, CustomLoginActivity.class);
        return Robolectric.buildActivity(CustomLoginActivity.class, intent).setup().get();
    }

    private void click(CustomLoginActivity login, int id) {
        login.findViewById(id).performClick();
        // Idling runs whatever the click posted to the main thread before the test looks at the
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Typing does not idle the looper; the following click does.
     */
    private void type(CustomLoginActivity login, int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }

    private void waitForToast(String text) throws InterruptedException {
        // Server replies come back off the main thread, so the toast is polled for instead of read
        // once.
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void selectionShowsTheKindsTheConfigurationEnables() throws Exception {
        CustomLoginActivity login = openLogin();
        // With the default configuration all five login kinds are offered, and the legal note is
        // shown.
        for (int id : new int[]{R.id.txtLoginWithQR, R.id.txtLoginWithCode, R.id.txtActivateDevice, R.id.txtIDPassword, R.id.txtLoginWithMac}) {
            assertEquals(View.VISIBLE, login.findViewById(id).getVisibility());
        }
        assertTrue(((TextView) login.findViewById(R.id.txtLegalMsg)).getText().toString().contains("holds no content"));

        // The remote configuration is replaced with one that enables only QR and MAC. A fresh
        // login activity then reads it on creation and hides the other three kinds.
        MyApplication.setRemoteConfig(new Gson().fromJson("{\"login_qr\":true,\"login_mac\":true}", RemoteConfigModel.class));
        CustomLoginActivity only = Robolectric.buildActivity(CustomLoginActivity.class).setup().get();
        assertEquals(View.VISIBLE, only.findViewById(R.id.txtLoginWithQR).getVisibility());
        assertEquals(View.VISIBLE, only.findViewById(R.id.txtLoginWithMac).getVisibility());
        assertEquals(View.GONE, only.findViewById(R.id.txtLoginWithCode).getVisibility());
        assertEquals(View.GONE, only.findViewById(R.id.txtActivateDevice).getVisibility());
        assertEquals(View.GONE, only.findViewById(R.id.txtIDPassword).getVisibility());
    }

    @Test
    public void qrLoginSavesThePairedConnections() throws Exception {
        CustomLoginActivity login = openLogin();
        click(login, R.id.txtLoginWithQR);
        TextView code = login.findViewById(R.id.txtCode);
        // The pairing code is six digits, for example 482910.
        waitFor("a code", () -> code.getText().toString().matches("\\d{6}"));
        ImageView qr = login.findViewById(R.id.imgQrCode);
        // The QR image is ready once a bitmap drawable has been set on it.
        waitFor("the QR image", () -> qr.getDrawable() instanceof BitmapDrawable);

        // Pairing the shown code to account demo_both on the server is what lets the running poll
        // succeed.
        assertEquals(200, post(stub.server.baseUrl() + "/api/pair", "code=" + code.getText() + "&account=demo_both"));
        Intent main = started(login, MainActivity.class);
        assertTrue(prefs().isLoginCompleted());
        List<ConnectionInfoModel> connections = saved();
        // demo_both yields two connections, saved portal first and playlist second.
        assertEquals(2, connections.size());
        assertEquals("portal", connections.get(0).getType());
        assertEquals("home", connections.get(0).getUsername());
        assertEquals("playlist", connections.get(1).getType());
        assertTrue(connections.get(1).getDomain_url().endsWith("/playlist.m3u"));

        // Two connections and none chosen yet: MainActivity lets the user pick one.
        MainActivity next = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        started(next, PlaylistLoginActivity.class);
    }

    @Test
    public void qrGivesANewCodeWhenPollingRunsOutAndAddPlaylistSkips() throws Exception {
        CustomLoginActivity login = openLogin();
        click(login, R.id.txtLoginWithQR);
        TextView code = login.findViewById(R.id.txtCode);
        View newCode = login.findViewById(R.id.btnLoginCodeSubmit);
        waitFor("a code", () -> code.getText().toString().matches("\\d{6}"));
        String first = code.getText().toString();
        // The new-code button stays disabled while polling runs and is enabled once polling has
        // run out.
        assertFalse(newCode.isEnabled());
        waitFor("polling to run out", newCode::isEnabled);

        newCode.performClick();
        // The new code must differ from the first one, and asking for it disables the button
        // again.
        waitFor("a new code", () -> code.getText().toString().matches("\\d{6}") && !code.getText().toString().equals(first));
        assertFalse(newCode.isEnabled());

        // Adding a playlist instead ends the login with nothing saved.
        click(login, R.id.btnLoginAddPlaylist);
        started(login, MainActivity.class);
        assertTrue(prefs().isLoginCompleted());
        assertTrue(saved().isEmpty());
    }

    @Test
    public void aPollReplyAfterLeavingTheQrLoginPollsNoMore() throws Exception {
        CustomLoginActivity login = openLogin();
        click(login, R.id.txtLoginWithQR);
        TextView code = login.findViewById(R.id.txtCode);
        waitFor("a code", () -> code.getText().toString().matches("\\d{6}"));
        // The first poll's reply comes; the next poll starts five seconds later, and Back leaves
        // the QR login while it is under way.
        Thread.sleep(1000);
        // Idling delivers the first poll's reply, and advancing the clock by 5000 ms starts the
        // next poll.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        login.onBackPressed();
        // Running pending transactions makes Back leave the QR screen at once, while that poll is
        // still under way.
        login.getSupportFragmentManager().executePendingTransactions();
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();

        // The code is paired only after the QR login was left, so a poll that answered now would
        // log in.
        assertEquals(200, post(stub.server.baseUrl() + "/api/pair", "code=" + code.getText() + "&account=demo_both"));
        // 24 steps of 500 ms advance 12 s of looper time, with short real sleeps so network
        // replies can arrive between them.
        for (int i = 0; i < 24; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(50);
        }
        assertNull(shadowOf(login).getNextStartedActivity());
        assertTrue(saved().isEmpty());
    }

    @Test
    public void codeLoginRefusesEmptyAndWrongCodesAndSavesThePanel() throws Exception {
        CustomLoginActivity login = openLogin();
        click(login, R.id.txtLoginWithCode);
        click(login, R.id.btn_login);
        // The empty code is refused before any request, so the toast can be read at once.
        assertEquals("Please enter the code", ShadowToast.getTextOfLatestToast());

        type(login, R.id.et_activation_code, "000000");
        click(login, R.id.btn_login);
        // 000000 is refused by the server, so the toast comes later.
        waitForToast("Invalid code");

        type(login, R.id.et_activation_code, "246810");
        click(login, R.id.btn_login);
        // 246810 is accepted and opens the Demo panel portal connection.
        Intent main = started(login, MainActivity.class);
        ConnectionInfoModel opened = openedConnection(main);
        assertEquals("Demo panel", opened.getFriendly_name());
        assertEquals("portal", opened.getType());
        assertEquals("demo123", opened.getPassword());
    }

    @Test
    public void activatingTheDeviceSavesItsPlaylistAndLetsTheMacLogIn() throws Exception {
        CustomLoginActivity login = openLogin();
        click(login, R.id.txtActivateDevice);
        ImageView qr = login.findViewById(R.id.imgQrCode);
        // Activation first shows its QR image; the code is then typed into its own field.
        waitFor("the QR image", () -> qr.getDrawable() instanceof BitmapDrawable);
        type(login, R.id.edtLoginActiveCode, "135790");
        click(login, R.id.btnLoginCodeSubmit);
        Intent main = started(login, MainActivity.class);
        assertEquals("playlist", openedConnection(main).getType());

        // The activated device now logs in by its MAC address.
        CustomLoginActivity again = Robolectric.buildActivity(CustomLoginActivity.class).setup().get();
        click(again, R.id.txtLoginWithMac);
        click(again, R.id.btn_login);
        started(again, MainActivity.class);
        // The same playlist comes back, and is not saved twice.
        assertEquals(1, saved().size());
    }

    @Test
    public void macLoginOfAnUnknownDeviceIsRefused() throws Exception {
        CustomLoginActivity login = openLogin();
        click(login, R.id.txtLoginWithMac);
        String mac = ((TextView) login.findViewById(R.id.txt_mac)).getText().toString();
        // The shown address is 02 followed by five lowercase hex pairs, for example
        // 02:1a:2b:3c:4d:5e.
        assertTrue(mac, mac.matches("02(:[0-9a-f]{2}){5}"));
        click(login, R.id.btn_login);
        waitForToast("This device is not activated");

        // The known address is set only after the first refusal. The test relies on the MAC screen
        // reading the preference again when it is reopened after Back.
        prefs().setDeviceMac("02:00:00:00:00:01");
        login.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        click(login, R.id.txtLoginWithMac);
        click(login, R.id.btn_login);
        assertEquals("Demo playlist", openedConnection(started(login, MainActivity.class)).getFriendly_name());
    }

    @Test
    public void idPasswordLoginKeepsTheUserAndItsSettings() throws Exception {
        CustomLoginActivity login = openLogin();
        click(login, R.id.txtIDPassword);
        // Fields are checked in order: user ID first, then password. Each check gives its own
        // toast before any request is sent.
        click(login, R.id.btn_login);
        assertEquals("Please enter your user ID", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_user_id, "viewer");
        click(login, R.id.btn_login);
        assertEquals("Please enter the password", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_password, "wrong");
        click(login, R.id.btn_login);
        // A filled but wrong password is refused by the server.
        waitForToast("Wrong user id or password");

        type(login, R.id.et_password, "secret1");
        click(login, R.id.btn_login);
        Intent main = started(login, MainActivity.class);
        // A successful login stores the user and turns on private access and ads as that account's
        // settings give them.
        assertEquals("viewer", prefs().getOnlineUser().getUserId());
        assertTrue(prefs().isPrivateAccessOn());
        assertTrue(prefs().isShowAds());
        assertEquals("Demo panel", openedConnection(main).getFriendly_name());
    }

    @Test
    public void aStoredUserLogsInByItself() throws Exception {
        // A stored premium user without private access makes the login finish by itself. Ads are
        // then switched off, and private access is turned off to match the user.
        prefs().setOnlineUser(new Gson().fromJson("{\"userId\":\"premium\",\"premium\":true,\"private_access\":false}", OnlineUserModel.class));
        prefs().setPrivateAccessOn(true);
        CustomLoginActivity login = openLogin();
        started(login, MainActivity.class);
        assertTrue(login.isFinishing());
        assertFalse(prefs().isShowAds());
        assertFalse(prefs().isPrivateAccessOn());

        // With no stored user, auto login alone is enough for the login to start MainActivity.
        prefs().setOnlineUser(null);
        prefs().setAutoLoginEnabled(true);
        CustomLoginActivity auto = Robolectric.buildActivity(CustomLoginActivity.class).setup().get();
        assertNotNull(started(auto, MainActivity.class));
    }

    @Test
    public void skipGoesOnToThePlaylistLogin() throws Exception {
        CustomLoginActivity login = openLogin();
        click(login, R.id.btn_login_skip);
        Intent main = started(login, MainActivity.class);
        // Skip marks the user as logged in and the login as done. The following MainActivity then
        // asks for a playlist.
        assertTrue(prefs().isLoggedIn());
        assertTrue(prefs().isLoginCompleted());
        MainActivity next = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        assertNotEquals(null, started(next, PlaylistLoginActivity.class));
    }
}
