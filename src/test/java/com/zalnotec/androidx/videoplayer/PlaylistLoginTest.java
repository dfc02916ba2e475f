/*
 * Drives PlaylistLoginActivity under Robolectric through its login forms, its saved-connection
 * list and its back navigation, checking what reaches the database and which connection
 * MainActivity goes on to load. Each test builds a fresh activity with open(), types into fields
 * by id and clicks through click(), which idles the main looper so work posted by the click runs
 * before the next assertion. submitRefused pairs a submit with a check of the latest toast and of
 * an empty connection table. Successful submits are followed through LoginTestSupport.started and
 * openedConnection to the model handed to FetchDataActivity.
 */
package com.zalnotec.androidx.videoplayer;

import static com.zalnotec.androidx.videoplayer.LoginTestSupport.openedConnection;
import static com.zalnotec.androidx.videoplayer.LoginTestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import com.megatvplussmartv.main.purple.R;
import com.zalnotec.androidx.videoplayer.activities.PlaylistLoginActivity;
import com.zalnotec.androidx.videoplayer.database.AppDatabase;
import com.zalnotec.androidx.videoplayer.fragments.logins.LoginConnectionListFragment;
import com.zalnotec.androidx.videoplayer.fragments.logins.LoginOptionsFragments;
import com.zalnotec.androidx.videoplayer.models.ConnectionInfoModel;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlaylistLoginTest {

    /**
     * Provides stub.server, whose baseUrl() builds the playlist address submitted in the first
     * test.
     */
    @Rule
    public StubServerRule stub = new StubServerRule();

    private AppDatabase db() {
        return AppDatabase.getInstance(MyApplication.getInstance());
    }

    /**
     * Sets three preference flags to true before each test; the tests below rely on these start
     * steps already counting as done.
     */
    @Before
    public void startStepsDone() {
        MyApplication.getInstance().getPrefManager().setPrivacyAccepted(true);
        MyApplication.getInstance().getPrefManager().setOnBoardingDone(true);
        MyApplication.getInstance().getPrefManager().setConsentShown(true);
    }

    private PlaylistLoginActivity open() {
        return Robolectric.buildActivity(PlaylistLoginActivity.class,
                new Intent(MyApplication.getInstance(), PlaylistLoginActivity.class)).setup().get();
    }

    /**
     * Idling after the click lets anything the click posted to the main thread, such as a fragment
     * switch, run before the caller looks for views or toasts.
     */
    private void click(PlaylistLoginActivity login, int id) {
        login.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void type(PlaylistLoginActivity login, int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }

    /**
     * Only meaningful while nothing is saved: it asserts the connection table is still empty, so
     * it cannot follow a successful submit.
     */
    private void submitRefused(PlaylistLoginActivity login, String message) {
        click(login, R.id.btn_submit);
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        assertTrue(db().getConnectionList().isEmpty());
    }

    @Test
    public void playlistFormRefusesBadFieldsAndSavesThePlaylist() throws Exception {
        PlaylistLoginActivity login = open();
        // The playlist form is reached from the list through the add button and then the playlist
        // option.
        click(login, R.id.btn_add_connection);
        click(login, R.id.btn_login_playlist);
        submitRefused(login, "Please enter a name");
        type(login, R.id.et_name, "Home");
        submitRefused(login, "Please enter the address");
        type(login, R.id.et_url, "not a url");
        submitRefused(login, "Please enter a valid http:// or https:// address");

        // A valid address on the stub server; after this submit the saved connection is followed
        // to the model MainActivity passes on.
        type(login, R.id.et_url, stub.server.baseUrl() + "/playlist.m3u");
        click(login, R.id.btn_submit);
        ConnectionInfoModel opened = openedConnection(started(login, MainActivity.class));
        assertEquals("playlist", opened.getType());
        assertEquals(stub.server.baseUrl() + "/playlist.m3u", opened.getDomain_url());
        assertEquals(1, db().getConnectionList().size());
    }

    @Test
    public void panelFormsRefuseMissingCredentialsAndSaveThePanel() throws Exception {
        PlaylistLoginActivity login = open();
        login.showFragment(PlaylistLoginActivity.TYPE_PORTAL);
        shadowOf(Looper.getMainLooper()).idle();
        type(login, R.id.et_name, "Panel");
        type(login, R.id.et_url, "127.0.0.1:8080/");
        submitRefused(login, "Please enter the user name");
        type(login, R.id.et_username, "demo");
        submitRefused(login, "Please enter the password");
        type(login, R.id.et_password, "demo123");
        click(login, R.id.btn_submit);
        ConnectionInfoModel opened = openedConnection(started(login, MainActivity.class));
        assertEquals("portal", opened.getType());
        assertEquals("http://127.0.0.1:8080", opened.getDomain_url());

        // A second, fresh activity for the 1stream panel form; only the type it saves is checked.
        PlaylistLoginActivity oneStream = open();
        oneStream.showFragment(PlaylistLoginActivity.TYPE_PORTAL_1STREAM);
        shadowOf(Looper.getMainLooper()).idle();
        type(oneStream, R.id.et_name, "One");
        type(oneStream, R.id.et_url, "http://127.0.0.1:8081");
        type(oneStream, R.id.et_username, "u");
        type(oneStream, R.id.et_password, "p");
        click(oneStream, R.id.btn_submit);
        assertEquals("onestream", openedConnection(started(oneStream, MainActivity.class)).getType());
    }

    @Test
    public void pickingASavedConnectionGoesOnWithIt() throws Exception {
        // Two playlist connections are saved straight to the database; the list shows them in this
        // order, so child 1 is Second.
        for (String name : new String[]{"First", "Second"}) {
            ConnectionInfoModel model = new ConnectionInfoModel();
            model.setFriendly_name(name);
            model.setDomain_url("http://127.0.0.1:1/" + name);
            model.setType("playlist");
            db().insertConnection(model);
        }
        PlaylistLoginActivity login = open();
        ViewGroup list = login.findViewById(R.id.ll_connections);
        assertEquals(2, list.getChildCount());
        list.getChildAt(1).performClick();
        ConnectionInfoModel opened = openedConnection(started(login, MainActivity.class));
        assertEquals("Second", opened.getFriendly_name());
        List<ConnectionInfoModel> saved = db().getConnectionList();
        // Only the picked row gets a last-login time; First stays at 0, showing the pick updates
        // just that record.
        assertTrue(saved.get(1).getLast_login() > 0);
        assertEquals(0, saved.get(0).getLast_login());
    }

    @Test
    public void backGoesFromFormsToOptionsToTheList() {
        PlaylistLoginActivity login = open();
        login.showFragment(PlaylistLoginActivity.TYPE_PLAYLIST);
        // Back steps one level at a time: from the form to the options, then from the options to
        // the connection list.
        login.onBackPressed();
        assertTrue(login.currentFragment instanceof LoginOptionsFragments);
        login.onBackPressed();
        assertTrue(login.currentFragment instanceof LoginConnectionListFragment);
    }
}
