/*
 * Stand-in for the Android TV programme-guide library's row grid (the library is not served): a
 * plain leanback horizontal grid that holds one channel's programmes.
 */
package com.egeniq.androidtvprogramguide.row;

import android.content.Context;
import android.util.AttributeSet;

import androidx.leanback.widget.HorizontalGridView;

public class ProgramGuideRowGridView extends HorizontalGridView {

    public ProgramGuideRowGridView(Context context) {
        this(context, null);
    }

    public ProgramGuideRowGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgramGuideRowGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
