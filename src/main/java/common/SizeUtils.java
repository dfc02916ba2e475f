package common;

import android.content.Context;

/** Size conversions for text. */
public final class SizeUtils {

    private SizeUtils() {
    }

    /** A text size of value scaled pixels, for TextView.setTextSize (which takes sp). */
    public static float toSp(Context context, int value) {
        return value;
    }
}
