package com.zalnotec.androidx.videoplayer.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager of the TV dashboard. Its pages change only when the code asks (setCurrentItem):
 * swipes and the D-pad's left and right keys move focus inside the page instead of turning it.
 */
public class TVViewPager extends ViewPager {

    public TVViewPager(Context context) {
        super(context);
    }

    public TVViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean executeKeyEvent(KeyEvent event) {
        return false;
    }
}
