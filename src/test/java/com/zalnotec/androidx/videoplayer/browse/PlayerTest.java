package com.zalnotec.androidx.videoplayer.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import com.megatvplussmartv.main.purple.R;
import com.zalnotec.androidx.videoplayer.MyApplication;
import com.zalnotec.androidx.videoplayer.StubServerRule;
import com.zalnotec.androidx.videoplayer.activities.LiveTVActivity;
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

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    @Rule
    public StubServerRule stub = new StubServerRule();
    private ConnectionInfoModel connection;

    @Before
    public void load() throws Exception {
        connection = Panel.load(stub);
    }

    private AppDatabase db() {
        return AppDatabase.getInstance(MyApplication.getInstance());
    }

    /** Waits until the player has read its stream (or failed), and returns the address it plays. */
    private static String played(ExoPlayer player) throws InterruptedException {
        Panel.await(() -> player.getPlayerError() != null || player.getPlaybackState() == Player.STATE_READY
                || player.getPlaybackState() == Player.STATE_ENDED || player.getBufferedPosition() > 0);
        assertNull(player.getPlayerError());
        return player.getCurrentMediaItem().localConfiguration.uri.toString();
    }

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
        Panel.await(() -> live.player != null);
        assertEquals(stub.server.baseUrl() + "/live/demo/demo123/104.ts", played(live.player));
        assertEquals("4  Sport One", ((TextView) live.findViewById(R.id.txt_channel_name)).getText().toString());
        live.zap(1);
        assertEquals(stub.server.baseUrl() + "/live/demo/demo123/105.ts", played(live.player));
        assertEquals(2, db().getHistory(connection.getUid()).size());
    }

    @Test
    public void aMoviePlaysItsAddressAndResumesWhereItStopped() throws Exception {
        MovieSeriesDetailActivity detail = details(db().getMovie(connection.getUid(), "202"));
        detail.findViewById(R.id.btn_detail_play).performClick();
        VideoPlayerActivity video = Panel.started(detail, VideoPlayerActivity.class);
        assertEquals(stub.server.baseUrl() + "/movie/demo/demo123/202.mkv", played(video.player));

        MyApplication.getInstance().getPrefManager().setResumePosition(video.playerModel.getMedia_url(), 60000);
        MovieSeriesDetailActivity again = details(db().getMovie(connection.getUid(), "202"));
        assertEquals(View.VISIBLE, again.findViewById(R.id.btn_detail_resume).getVisibility());
        again.findViewById(R.id.btn_detail_resume).performClick();
        assertTrue(StubServerRule.awaitStarted(again).getBooleanExtra("resume", false));
    }

    @Test
    public void anEpisodePlaysItsAddress() throws Exception {
        MovieSeriesDetailActivity detail = details(db().getSeries(connection.getUid(), "303"));
        Panel.await(() -> detail.findViewById(R.id.btn_detail_seasons).getVisibility() == View.VISIBLE);
        detail.findViewById(R.id.btn_detail_play).performClick();
        VideoPlayerActivity video = Panel.started(detail, VideoPlayerActivity.class);
        assertEquals("Harbour Police - S1E1 - The Pier", ((TextView) video.findViewById(R.id.txt_player_title)).getText().toString());
        assertEquals(stub.server.baseUrl() + "/series/demo/demo123/303101.mp4", played(video.player));
    }

    @Test
    public void aStreamThatIsNotThereShowsTheError() throws Exception {
        PlayerModel model = new PlayerModel();
        model.setMedia_name("Gone");
        model.setMedia_url(stub.server.baseUrl() + "/movie/demo/demo123/299.mp4");
        Intent intent = new Intent(MyApplication.getInstance(), VideoPlayerActivity.class).putExtra("player_model", model);
        VideoPlayerActivity video = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
        TextView error = video.findViewById(R.id.txt_player_error);
        Panel.await(() -> error.getVisibility() == View.VISIBLE);
        assertTrue(error.getText().toString().startsWith("Playback failed"));
    }
}
