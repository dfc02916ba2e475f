/*
 * Stand-in for the ad SDK's player (com.gms.ads.vsdk.BluePlayer), which is not served. It keeps
 * the view it was given and whether ads were asked for; it loads and plays no ads.
 */
package com.gms.ads.vsdk;

import android.content.Context;
import android.view.View;

import androidx.media3.ui.BluePlayerView;

public class BluePlayer {

    private final boolean adsEnabled;
    private BluePlayerView playerView;
    private boolean released;

    public BluePlayer(Context context, boolean autoPlay, Object adTag, String placement, String appName,
                      boolean isTv, boolean muted, boolean adsEnabled) {
        this.adsEnabled = adsEnabled;
    }

    /** Attaches the player to its view; the view stays hidden, as no ad is ever served. */
    public BluePlayer initPlayer(BluePlayerView view) {
        playerView = view;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        return this;
    }

    public void onRelease() {
        released = true;
        playerView = null;
    }

    public boolean isAdsEnabled() {
        return adsEnabled;
    }

    public boolean isReleased() {
        return released;
    }
}
