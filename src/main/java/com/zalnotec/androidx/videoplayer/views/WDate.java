/*
 * Shows today's date through TextClock, in one day, date, month and year pattern whether the
 * device uses 24-hour or 12-hour time.
 */
package com.zalnotec.androidx.videoplayer.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextClock;

/** Today's date, kept current. */
public class WDate extends TextClock {

    public WDate(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFormat24Hour("EEE, dd MMM yyyy");
        setFormat12Hour("EEE, dd MMM yyyy");
    }
}
