package com.zalnotec.androidx.videoplayer.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextClock;

/** The time of day, kept current (24-hour or 12-hour as the device shows it). */
public class WDigitalClock extends TextClock {

    public WDigitalClock(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFormat24Hour("HH:mm");
        setFormat12Hour("hh:mm a");
    }
}
