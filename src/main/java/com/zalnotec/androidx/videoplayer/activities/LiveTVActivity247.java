package com.zalnotec.androidx.videoplayer.activities;

import androidx.media3.common.util.UnstableApi;

/** The channels of a 24/7 group (extras as LiveTVActivity's): channels that play round the clock, shown and played the same way. */
@UnstableApi
public class LiveTVActivity247 extends LiveTVActivity {
}
