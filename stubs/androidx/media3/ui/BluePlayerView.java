/*
 * Stand-in for the ad SDK's player view (BluePlayerView, shipped by the ad SDK under an AndroidX
 * package; the SDK is not served). A plain FrameLayout that holds the ad player's surface.
 */
package androidx.media3.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BluePlayerView extends FrameLayout {

    public BluePlayerView(Context context) {
        this(context, null);
    }

    public BluePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
