/*
 * Robolectric tests that drive the app's playback screens against the stub server from
 * StubServerRule. They cover live channels, the 24/7 section, movies with resume, series episodes,
 * a stream that fails, the tracks dialog and an external live player. Each test builds activities
 * from intents carrying the connection loaded in load, takes each next screen from Panel.started,
 * and compares the address the ExoPlayer loaded with the stub's base URL. The helper played waits
 * for the player to settle and fails on any player error before reading the address. History and
 * resume checks read the same AppDatabase and preference store the activities write to, so what
 * one screen records is visible to the next screen the test builds.
 */
package com.zalnotec.androidx.videoplayer.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.media3.common.C;

import com.zalnotec.androidx.videoplayer.common.TrackSelectionDialog;

import org.robolectric.shadows.ShadowPackageManager;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.media3.common.Player;
import androidx.recyclerview.widget.RecyclerView;
import androidx.media3.exoplayer.ExoPlayer;

import com.megatvplussmartv.main.purple.R;
import com.zalnotec.androidx.videoplayer.MyApplication;
import com.zalnotec.androidx.videoplayer.StubServerRule;
import com.zalnotec.androidx.videoplayer.activities.CategoryListActivity;
import com.zalnotec.androidx.videoplayer.activities.DashBoardActivity;
import com.zalnotec.androidx.videoplayer.activities.LiveTVActivity;
import com.zalnotec.androidx.videoplayer.activities.LiveTVActivity247;
import com.zalnotec.androidx.videoplayer.activities.MovieSeriesActivity;
import com.zalnotec.androidx.videoplayer.activities.MovieSeriesDetailActivity;
import com.zalnotec.androidx.videoplayer.activities.VideoPlayerActivity;
import com.zalnotec.androidx.videoplayer.database.AppDatabase;
import com.zalnotec.androidx.videoplayer.models.BaseModel;
import com.zalnotec.androidx.videoplayer.models.ConnectionInfoModel;
import com.zalnotec.androidx.videoplayer.models.PlayerModel;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    @Rule
    public StubServerRule stub = new StubServerRule();
    /**
     * Set fresh before each test and passed to every activity as the "connectionInfoModel" extra.
     */
    private ConnectionInfoModel connection;

    @Before
    public void load() throws Exception {
        // JUnit 4 applies the stub rule around @Before methods, so the stub server is already
        // running when the connection is loaded from it.
        connection = Panel.load(stub);
    }

    private AppDatabase db() {
        // Looked up from the application on each call, so the test reads the rows the activities
        // under test stored, such as history entries and movies.
        return AppDatabase.getInstance(MyApplication.getInstance());
    }

    /** Waits until the player has read its stream (or failed), and returns the address it plays. */
    private static String played(ExoPlayer player) throws InterruptedException {
        // A buffered position above zero also ends the wait, so a stream that has loaded some data
        // counts as read even if it has not reported STATE_READY yet.
        Panel.await(() -> player.getPlayerError() != null || player.getPlaybackState() == Player.STATE_READY
                || player.getPlaybackState() == Player.STATE_ENDED || player.getBufferedPosition() > 0);
        // Checked before the address is read, so a failed load shows up as the player's error
        // rather than as an address mismatch.
        assertNull(player.getPlayerError());
        // localConfiguration holds the URI the media item was built from, which is the address the
        // activity chose to play.
        return player.getCurrentMediaItem().localConfiguration.uri.toString();
    }

    /**
     * setup() takes the activity through create, start and resume, so its views and click handlers
     * exist when this returns; "adapterpos" 0 stands for the first row of the list that would have
     * opened it.
     */
    private MovieSeriesDetailActivity details(BaseModel model) {
        Intent intent = new Intent(MyApplication.getInstance(), MovieSeriesDetailActivity.class)
                .putExtra("connectionInfoModel", connection).putExtra("media_model", model).putExtra("adapterpos", 0);
        return Robolectric.buildActivity(MovieSeriesDetailActivity.class, intent).setup().get();
    }

    @Test
    public void aLiveChannelPlaysItsAddressAndGoesIntoTheHistory() throws Exception {
        Intent intent = new Intent(MyApplication.getInstance(), LiveTVActivity.class).putExtra("media_type", "live")
                .putExtra("connectionInfoModel", connection).putExtra("currentlySelectedGroupName", "Sports");
        LiveTVActivity live = Robolectric.buildActivity(LiveTVActivity.class, intent).setup().get();
        // The player is not set straight away, and played would fail on a null player, so the test
        // waits for it first.
        Panel.await(() -> live.player != null);
        // The first channel of the "Sports" group plays stream 104 under the live path, with the
        // connection's demo/demo123 segments in front of it.
        assertEquals(stub.server.baseUrl() + "/live/demo/demo123/104.ts", played(live.player));
        // The label puts the channel number, two spaces, then the name.
        assertEquals("4  Sport One", ((TextView) live.findViewById(R.id.txt_channel_name)).getText().toString());
        // zap(1) steps one channel forward in the same group, from stream 104 to 105.
        live.zap(1);
        assertEquals(stub.server.baseUrl() + "/live/demo/demo123/105.ts", played(live.player));
        // Two distinct channels were played, and each one added a history entry for this
        // connection.
        assertEquals(2, db().getHistoryItems(connection.getUid()).size());
    }

    @Test
    public void theHomes247SectionListsItsCategoriesAndPlaysAChannel() throws Exception {
        DashBoardActivity dashboard = Robolectric.buildActivity(DashBoardActivity.class, new Intent(MyApplication.getInstance(),
                DashBoardActivity.class).putExtra("connectionInfoModel", connection)).setup().get();
        // Clicking the tile starts the category list; Panel.started returns the activity that the
        // dashboard launched.
        dashboard.findViewById(R.id.tile_247).performClick();
        CategoryListActivity categories = Panel.started(dashboard, CategoryListActivity.class);
        RecyclerView categoryList = categories.findViewById(R.id.live_category_recycler);
        // The 24/7 section has exactly one category on the stub.
        Panel.await(() -> categoryList.getAdapter() != null && categoryList.getAdapter().getItemCount() == 1);
        Panel.row(categoryList, "24/7 Classics").performClick();
        // Choosing the category opens the 24/7 channel screen, which plays its first channel,
        // stream 107.
        LiveTVActivity247 channels = Panel.started(categories, LiveTVActivity247.class);
        Panel.await(() -> channels.player != null);
        assertEquals(stub.server.baseUrl() + "/live/demo/demo123/107.ts", played(channels.player));
    }

    @Test
    public void aMoviePlaysItsAddressAndResumesWhereItStopped() throws Exception {
        // Movie 202 is read from the database for this connection's uid, as the browse lists would
        // pass it.
        MovieSeriesDetailActivity detail = details(db().getMovie(connection.getUid(), "202"));
        detail.findViewById(R.id.btn_detail_play).performClick();
        VideoPlayerActivity video = Panel.started(detail, VideoPlayerActivity.class);
        // Movies use the movie path and keep their own file extension, here .mkv.
        assertEquals(stub.server.baseUrl() + "/movie/demo/demo123/202.mkv", played(video.player));

        // Stores a resume point of 60000 ms keyed by the exact URL the player used; a detail
        // screen opened after this is expected to offer resume.
        MyApplication.getInstance().getPrefManager().setResumePosition(video.playerModel.getMedia_url(), 60000);
        // A new detail screen is built so it reads the stored position during its own setup.
        MovieSeriesDetailActivity again = details(db().getMovie(connection.getUid(), "202"));
        assertEquals(View.VISIBLE, again.findViewById(R.id.btn_detail_resume).getVisibility());
        again.findViewById(R.id.btn_detail_resume).performClick();
        // The resume button starts the next screen with the boolean extra "resume" set to true;
        // awaitStarted returns that intent.
        assertTrue(StubServerRule.awaitStarted(again).getBooleanExtra("resume", false));
    }

    /**
     * Checks that restoring a detail screen from saved state does not add a second detail fragment
     * beside the restored one.
     */
    @Test
    public void aRecreatedDetailScreenBuildsItsDetailOnce() throws Exception {
        Intent intent = new Intent(MyApplication.getInstance(), MovieSeriesDetailActivity.class)
                .putExtra("connectionInfoModel", connection).putExtra("media_model", db().getMovie(connection.getUid(), "202"));
        Bundle state = new Bundle();
        // The first instance saves its state into the bundle and is then fully torn down, which is
        // what a recreation passes to the next instance.
        Robolectric.buildActivity(MovieSeriesDetailActivity.class, intent).setup().saveInstanceState(state).pause().stop().destroy();
        ActivityController<MovieSeriesDetailActivity> again = Robolectric.buildActivity(MovieSeriesDetailActivity.class, intent);
        List<Fragment> built = new ArrayList<>();
        // Registered before setup so that fragments whose views are created during restore are
        // counted; false leaves child fragments out of the count.
        again.get().getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
                built.add(f);
            }
        }, false);
        // setup(state) hands the saved bundle to onCreate; a restored fragment plus a newly added
        // one would make the count 2.
        again.setup(state);
        assertEquals(1, built.size());
    }

    @Test
    public void anEpisodePlaysItsAddress() throws Exception {
        // Series 303 is loaded from the database like the movie above.
        MovieSeriesDetailActivity detail = details(db().getSeries(connection.getUid(), "303"));
        // The test waits for the seasons button to show before pressing play.
        Panel.await(() -> detail.findViewById(R.id.btn_detail_seasons).getVisibility() == View.VISIBLE);
        detail.findViewById(R.id.btn_detail_play).performClick();
        VideoPlayerActivity video = Panel.started(detail, VideoPlayerActivity.class);
        // The player title joins the series name, S<season>E<episode> and the episode title with "
        // - ".
        assertEquals("Harbour Police - S1E1 - The Pier", ((TextView) video.findViewById(R.id.txt_player_title)).getText().toString());
        // The episode plays from the series path, under id 303101, with its .mp4 extension.
        assertEquals(stub.server.baseUrl() + "/series/demo/demo123/303101.mp4", played(video.player));
    }

    @Test
    public void aStreamThatIsNotThereShowsTheError() throws Exception {
        // The model is built by hand, without a detail screen, pointing at a stream 299 URL on the
        // stub.
        PlayerModel model = new PlayerModel();
        model.setMedia_name("Gone");
        model.setMedia_url(stub.server.baseUrl() + "/movie/demo/demo123/299.mp4");
        Intent intent = new Intent(MyApplication.getInstance(), VideoPlayerActivity.class).putExtra("player_model", model);
        VideoPlayerActivity video = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
        TextView error = video.findViewById(R.id.txt_player_error);
        // The error view is not visible at first; the test waits for playback to fail and show it.
        Panel.await(() -> error.getVisibility() == View.VISIBLE);
        // Only the start of the message is checked, so the rest of the error text may vary.
        assertTrue(error.getText().toString().startsWith("Playback failed"));
    }

    @Test
    public void theSeasonsOfASeriesListTheirEpisodesAndAnEpisodePlays() throws Exception {
        // Series 301 has two seasons on the stub.
        MovieSeriesDetailActivity detail = details(db().getSeries(connection.getUid(), "301"));
        Panel.await(() -> detail.findViewById(R.id.btn_detail_seasons).getVisibility() == View.VISIBLE);
        detail.findViewById(R.id.btn_detail_seasons).performClick();
        CategoryListActivity seasons = Panel.started(detail, CategoryListActivity.class);
        RecyclerView seasonList = seasons.findViewById(R.id.live_category_recycler);
        Panel.await(() -> seasonList.getAdapter() != null && seasonList.getAdapter().getItemCount() == 2);
        // Seasons are listed in order, by name.
        assertEquals(List.of("Season 1", "Season 2"), Panel.rows(seasonList));
        Panel.row(seasonList, "Season 2").performClick();
        // Choosing a season opens the episode list in MovieSeriesActivity.
        MovieSeriesActivity episodes = Panel.started(seasons, MovieSeriesActivity.class);
        RecyclerView episodeList = episodes.findViewById(R.id.recycler_items);
        Panel.await(() -> episodeList.getAdapter().getItemCount() == 2);
        // Episode rows use the same "series - SxEy - title" form as the player title.
        assertEquals(List.of("Hill Farm - S2E1 - Winter", "Hill Farm - S2E2 - Thaw"), Panel.rows(episodeList));
        Panel.row(episodeList, "Hill Farm - S2E2 - Thaw").performClick();
        VideoPlayerActivity video = Panel.started(episodes, VideoPlayerActivity.class);
        // The second episode of season 2 plays under id 301202.
        assertEquals(stub.server.baseUrl() + "/series/demo/demo123/301202.mp4", played(video.player));
    }

    @Test
    public void theTracksDialogListsTheAudioTrackOfWhatPlays() throws Exception {
        // Movie 201 is used here for its single audio track.
        MovieSeriesDetailActivity detail = details(db().getMovie(connection.getUid(), "201"));
        detail.findViewById(R.id.btn_detail_play).performClick();
        VideoPlayerActivity video = Panel.started(detail, VideoPlayerActivity.class);
        View tracks = video.findViewById(R.id.btn_player_tracks);
        // The test waits until the tracks button is visible before clicking it.
        Panel.await(() -> tracks.getVisibility() == View.VISIBLE);
        tracks.performClick();
        // The dialog is added to the fragment manager under the tag "tracks".
        Panel.await(() -> video.getSupportFragmentManager().findFragmentByTag("tracks") != null);
        TrackSelectionDialog dialog = (TrackSelectionDialog) video.getSupportFragmentManager().findFragmentByTag("tracks");
        // Only the audio renderer type is offered by the dialog for this stream.
        assertEquals(List.of(C.TRACK_TYPE_AUDIO), dialog.rendererTypes);
        // The track view lives in the dialog's own window, which exists only once the dialog has
        // been shown.
        Panel.await(() -> dialog.getDialog().findViewById(R.id.exo_track_selection_view) != null);
        // None, Auto and the stream's one audio track.
        assertEquals(3, ((ViewGroup) dialog.getDialog().findViewById(R.id.exo_track_selection_view)).getChildCount());
    }

    @Test
    public void theExternalPlayerChosenForLiveChannelsPlaysThemByItsPackage() throws Exception {
        // An external player activity that exists only in Robolectric's package manager.
        ComponentName player = new ComponentName("org.example.player", "org.example.player.PlayActivity");
        ShadowPackageManager packages = shadowOf(MyApplication.getInstance().getPackageManager());
        packages.addActivityIfNotPresent(player);
        // A filter for viewing http video content, so a view intent with that scheme and a video
        // type resolves to the registered activity.
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("http");
        filter.addDataType("video/*");
        packages.addIntentFilterForActivity(player, filter);
        // The preference names this package as the player for live channels.
        MyApplication.getInstance().getPrefManager().setLivePlayerPackage("org.example.player");
        Intent intent = new Intent(MyApplication.getInstance(), LiveTVActivity.class).putExtra("media_type", "live")
                .putExtra("connectionInfoModel", connection).putExtra("currentlySelectedGroupName", "News");
        LiveTVActivity live = Robolectric.buildActivity(LiveTVActivity.class, intent).setup().get();
        // Instead of playing, the live screen starts an intent; awaitStarted returns it.
        Intent external = StubServerRule.awaitStarted(live);
        assertEquals("org.example.player", external.getPackage());
        // The first channel of "News" is stream 101, sent as the intent's data.
        assertEquals(stub.server.baseUrl() + "/live/demo/demo123/101.ts", external.getDataString());
        // No in-app player is created when an external one is chosen.
        assertNull(live.player);
    }
}
