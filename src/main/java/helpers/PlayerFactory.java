package helpers;

import android.content.Context;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.ui.PlayerView;

/** Builds the previews' players: muted ExoPlayers with a track selector, shown in a PlayerView. */
public class PlayerFactory {

    private DefaultTrackSelector trackSelector;

    public ExoPlayer createPlayer(Context context, PlayerView playerView, Object unused) {
        trackSelector = new DefaultTrackSelector(context);
        ExoPlayer player = new ExoPlayer.Builder(context).setTrackSelector(trackSelector).build();
        player.setVolume(0f);
        return player;
    }

    public DefaultTrackSelector getTrackSelector() {
        return trackSelector;
    }

    /** A player for the view (which then shows it). */
    public ExoPlayer buildPlayer(Context context, PlayerView playerView) {
        ExoPlayer player = createPlayer(context, playerView, null);
        if (playerView != null) {
            playerView.setUseController(false);
        }
        return player;
    }

    /** The NUL layout's preview player, shown in the view. */
    public ExoPlayer createPlayer(Context context, PlayerView playerView) {
        return buildPlayer(context, playerView);
    }
}
