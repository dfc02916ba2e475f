/*
 * Robolectric tests of catch-up viewing against the stub server. The main path is: the group list
 * in "catch_up" mode, then a CatchupActivity that lists a group's channels with an archive, then a
 * second CatchupActivity that shows one channel's past shows in a pager with one page per day,
 * then playback of a show. Playback goes either to the app's player or, when a player package is
 * chosen, to an external app through an intent. The helpers register an external player in the
 * shadow package manager, open the shows of a channel directly, and open a settings list.
 * Preferences written in one step stay set for the later steps of the same test, so the order of
 * steps decides which address form and which player each click uses.
 */
package com.zalnotec.androidx.videoplayer.catchup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.recyclerview.widget.RecyclerView;

import com.megatvplussmartv.main.purple.R;
import com.zalnotec.androidx.videoplayer.MyApplication;
import com.zalnotec.androidx.videoplayer.StubServerRule;
import com.zalnotec.androidx.videoplayer.browse.Panel;
import com.zalnotec.androidx.videoplayer.activities.CatchupActivity;
import com.zalnotec.androidx.videoplayer.activities.CategoryListActivity;
import com.zalnotec.androidx.videoplayer.activities.SettingsFragmentActivity;
import com.zalnotec.androidx.videoplayer.activities.VideoPlayerActivity;
import com.zalnotec.androidx.videoplayer.database.AppDatabase;
import com.zalnotec.androidx.videoplayer.fragments.CatchupShowsFragment;
import com.zalnotec.androidx.videoplayer.fragments.CatchupViewpagerFragment;
import com.zalnotec.androidx.videoplayer.models.CatchupShowModel;
import com.zalnotec.androidx.videoplayer.models.ConnectionInfoModel;
import com.zalnotec.androidx.videoplayer.models.ExternalPlayerModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CatchupTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    /**
     * Unlike the browse tests' helper, this one does not stop on buffered data; only ready, ended
     * or an error ends the wait.
     */
    private static String played(ExoPlayer player) throws InterruptedException {
        Panel.await(() -> player.getPlayerError() != null || player.getPlaybackState() == Player.STATE_READY
                || player.getPlaybackState() == Player.STATE_ENDED);
        assertNull(player.getPlayerError());
        return player.getCurrentMediaItem().localConfiguration.uri.toString();
    }

    @Test
    public void aGroupListsItsChannelsAChannelItsPastShowsAndAShowPlaysOnItsTimeshiftAddress() throws Exception {
        ConnectionInfoModel connection = Panel.load(stub);
        Intent intent = new Intent(MyApplication.getInstance(), CategoryListActivity.class)
                .putExtra("connectionInfoModel", connection).putExtra("media_type", "catch_up");
        CategoryListActivity groups = Robolectric.buildActivity(CategoryListActivity.class, intent).setup().get();
        RecyclerView groupList = groups.findViewById(R.id.live_category_recycler);
        Panel.await(() -> groupList.getAdapter() != null && groupList.getAdapter().getItemCount() == 2);
        Screens.row(groupList, "News").performClick();

        // Of the group's channels, only the one that keeps an archive, with its days.
        CatchupActivity channels = Panel.started(groups, CatchupActivity.class);
        RecyclerView channelList = channels.findViewById(R.id.recycler_channels);
        Panel.await(() -> channelList.getAdapter() != null);
        // Each row shows the number, the name and how many days the archive reaches back.
        assertEquals(List.of("1  World News 24 | 3 days back"), Screens.rows(channelList));
        // The label is given without the archive suffix shown in the row above.
        Screens.row(channelList, "1  World News 24").performClick();

        // Its past shows, a day a page, from the start of yesterday (UTC, the panel's time).
        CatchupActivity shows = Panel.started(channels, CatchupActivity.class);
        Panel.await(() -> shows.fragment instanceof CatchupViewpagerFragment && shows.fragment.getView() != null);
        CatchupViewpagerFragment days = (CatchupViewpagerFragment) shows.fragment;
        // The first day is yesterday, counted in UTC.
        String yesterday = LocalDate.now(ZoneOffset.UTC).minusDays(1).toString();
        assertEquals(yesterday, days.days.get(0));
        // The expected tab title comes from the fragment's own dayTitle, so the test does not fix
        // a date format.
        assertEquals(CatchupViewpagerFragment.dayTitle(yesterday), days.dayTabs.getTabAt(0).getText().toString());
        // Selects the first day without a smooth scroll.
        days.pager.setCurrentItem(0, false);
        Panel.await(() -> days.currentPage() != null && days.currentPage().recyclerView.getAdapter() != null);
        RecyclerView showList = days.currentPage().recyclerView;
        List<String> rows = Screens.rows(showList);
        assertEquals(36, rows.size());
        // Rows read "title | start - end" in 24-hour time.
        assertEquals(List.of("News at the Hour | 00:00 - 00:30", "World Report | 00:30 - 01:30", "Weather | 01:30 - 02:00"), rows.subList(0, 3));

        // Played in the app's player, in each address format the settings offer.
        String base = stub.server.baseUrl();
        Screens.row(showList, "World Report").performClick();
        VideoPlayerActivity video = Panel.started(shows, VideoPlayerActivity.class);
        // whatFrom marks that the player was opened from catch-up.
        assertEquals("catchup", video.whatFrom);
        // World Report runs 00:30 to 01:30, so duration is 60 and start is yesterday + ":00-30";
        // the path form is user/password/duration/start/stream id.ts.
        assertEquals(base + "/timeshift/demo/demo123/60/" + yesterday + ":00-30/101.ts", played(video.player));

        // Switching to the php form makes the next click of the same show build the query form
        // instead.
        MyApplication.getInstance().getPrefManager().setTimeshiftPhpFormat(true);
        Screens.row(showList, "World Report").performClick();
        video = Panel.started(shows, VideoPlayerActivity.class);
        // The query carries the same values as the path form: stream 101, start :00-30, duration
        // 60.
        assertEquals(base + "/streaming/timeshift.php?username=demo&password=demo123&stream=101&start=" + yesterday
                + ":00-30&duration=60", played(video.player));

        // Or in the external player chosen instead.
        installVlc();
        // Chooses the package registered just above as the player, so the next show opens
        // externally.
        MyApplication.getInstance().getPrefManager().setSelectedPlayer("org.videolan.vlc");
        Screens.row(showList, "Weather").performClick();
        Intent external = StubServerRule.awaitStarted(shows);
        assertEquals("org.videolan.vlc", external.getPackage());
        // Weather runs 01:30 to 02:00, giving start :01-30 and duration 30; the php form set
        // earlier in this test still applies.
        assertEquals(base + "/streaming/timeshift.php?username=demo&password=demo123&stream=101&start=" + yesterday
                + ":01-30&duration=30", external.getDataString());
    }

    /**
     * Registers an external player activity with a filter for viewing http video, so a view intent
     * aimed at its package resolves.
     */
    private static void installVlc() throws Exception {
        ComponentName vlc = new ComponentName("org.videolan.vlc", "org.videolan.vlc.StartActivity");
        shadowOf(MyApplication.getInstance().getPackageManager()).addActivityIfNotPresent(vlc);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("http");
        filter.addDataType("video/*");
        shadowOf(MyApplication.getInstance().getPackageManager()).addIntentFilterForActivity(vlc, filter);
    }

    /** The catch-up shows of a News channel, as its row opens them. */
    private static CatchupActivity shows(ConnectionInfoModel connection, int channel) throws InterruptedException {
        // Sets the app-wide selected channel before the screen is built; within "News", index 0 is
        // World News 24 and index 1 is City News, as the tests below assert.
        MyApplication.getInstance().setLiveChannelWithEpgModel(AppDatabase.getInstance(MyApplication.getInstance())
                .getChannelsWithEpgByGroupForPicker(connection.getUid(), "News").get(channel));
        Intent intent = new Intent(MyApplication.getInstance(), CatchupActivity.class)
                .putExtra("connectionInfoModel", connection).putExtra("currentlySelectedGroupName", "News");
        CatchupActivity shows = Robolectric.buildActivity(CatchupActivity.class, intent).setup().get();
        // Returns only once the fragment is the day pager and its current page has a view.
        Panel.await(() -> shows.fragment instanceof CatchupViewpagerFragment && ((CatchupViewpagerFragment) shows.fragment).currentPage() != null
                && ((CatchupViewpagerFragment) shows.fragment).currentPage().getView() != null);
        return shows;
    }

    /** A settings screen's list, opened as the settings list opens it. */
    private static RecyclerView setting(int tag) {
        // req_tag picks which settings list the activity shows; the RecyclerView returned is that
        // list.
        return Robolectric.buildActivity(SettingsFragmentActivity.class, new Intent(MyApplication.getInstance(), SettingsFragmentActivity.class)
                .putExtra("req_tag", tag)).setup().get().findViewById(R.id.recycler_sf);
    }

    @Test
    public void anExternalPlayerChosenForCatchupPlaysAShowByItsPackage() throws Exception {
        ConnectionInfoModel connection = Panel.load(stub);
        ExternalPlayerModel saved = new ExternalPlayerModel();
        saved.setPlayer_name("VLC");
        saved.setPlayer_package_name("org.videolan.vlc");
        // The external player is saved to the database so it shows up among the choices.
        AppDatabase.getInstance(MyApplication.getInstance()).insert(saved);
        installVlc();
        RecyclerView kinds = setting(SettingsFragmentActivity.REQ_PLAYER_SELECTION);
        // The first click opens the choices for catch-up, and the second picks the saved player;
        // the list then returns to the kinds of content.
        Screens.row(kinds, "Catch-up: Default Player").performClick();
        Screens.row(kinds, "VLC").performClick();
        // Only the catch-up choice changed; the live and movie entries keep the default player.
        assertEquals(List.of("Catch-up: VLC", "Live TV: Default Player", "Movies and series: Default Player"), Screens.rows(kinds));

        CatchupActivity shows = shows(connection, 0);
        CatchupViewpagerFragment days = (CatchupViewpagerFragment) shows.fragment;
        days.pager.setCurrentItem(0, false);
        Panel.await(() -> days.currentPage() != null && days.currentPage().recyclerView.getAdapter() != null);
        Screens.row(days.currentPage().recyclerView, "World Report").performClick();
        // Only the package of the started intent is checked here.
        assertEquals("org.videolan.vlc", StubServerRule.awaitStarted(shows).getPackage());
    }

    @Test
    public void theOtherAddressFormBuildsTheTimeshiftPhpAddress() throws Exception {
        ConnectionInfoModel connection = Panel.load(stub);
        CatchupShowModel show = new CatchupShowModel();
        // Only the stream id of the show is set, and that is all the URL builder reads from the
        // show here.
        show.setStream_id("101");
        RecyclerView forms = setting(SettingsFragmentActivity.REQ_STREAM_FORMAT);
        // Choosing this row switches the catch-up URL form to timeshift.php.
        Screens.row(forms, "/streaming/timeshift.php").performClick();
        // The start text is copied as given, and the 30 becomes the duration parameter.
        assertEquals(stub.server.baseUrl() + "/streaming/timeshift.php?username=demo&password=demo123&stream=101&start=2024-05-01:10-00&duration=30",
                CatchupShowsFragment.buildCatchupUrl(connection, show, "2024-05-01:10-00", 30));
        // The reset button sits in the same screen, outside the list, and restores the path form,
        // here .../30/2024-05-01:10-00/101.ts.
        forms.getRootView().findViewById(R.id.tv_btn_reset).performClick();
        assertEquals(stub.server.baseUrl() + "/timeshift/demo/demo123/30/2024-05-01:10-00/101.ts",
                CatchupShowsFragment.buildCatchupUrl(connection, show, "2024-05-01:10-00", 30));
    }

    @Test
    public void aChannelThatKeepsNoArchiveHasNoShows() throws Exception {
        ConnectionInfoModel connection = Panel.load(stub);
        // Index 1 in "News" is City News, which keeps no archive.
        CatchupActivity shows = shows(connection, 1);
        assertEquals("City News", MyApplication.getInstance().getLiveChannelWithEpgModel().getLiveTVModel().getName());
        CatchupViewpagerFragment days = (CatchupViewpagerFragment) shows.fragment;
        // With no shows, the day tabs are hidden, the list is gone and the empty message is shown.
        assertEquals(View.GONE, days.dayTabs.getVisibility());
        assertEquals("No Shows Found.", days.currentPage().textNoData.getText().toString());
        assertEquals(View.GONE, days.currentPage().recyclerView.getVisibility());
    }
}
