/*
 * Static helpers that read a context's display metrics to give the screen width and convert dp to
 * pixels.
 */
package helpers;

import android.content.Context;

/** Screen sizes in pixels. */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dpToPx(Context context, int dp) {
        // Rounds to the nearest pixel, so 3 dp at density 1.5 gives 4.5, which becomes 5.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
