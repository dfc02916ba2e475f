package com.zalnotec.androidx.videoplayer.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * The theme picker's pager: a ViewPager whose side pages shrink (animation) and fade (by the fade
 * factor) while the centred page stays full size, and which tells its PageListener when a swipe
 * starts and when the pager comes to rest.
 */
public class PurpleViewPager extends ViewPager {

    public interface PageListener {
        void onPagerStart();

        void onPagerIdle();
    }

    private boolean animationEnabled;
    private boolean fadeEnabled;
    private float fadeFactor = 0.5f;
    private PageListener listener;

    public PurpleViewPager(@NonNull Context context) {
        this(context, null);
    }

    public PurpleViewPager(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
        setPageTransformer(false, new PageTransformer() {
            @Override
            public void transformPage(@NonNull View page, float position) {
                float distance = Math.min(1f, Math.abs(position));
                float scale = animationEnabled ? 1f - 0.2f * distance : 1f;
                page.setScaleX(scale);
                page.setScaleY(scale);
                page.setAlpha(fadeEnabled ? 1f - fadeFactor * distance : 1f);
            }
        });
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                if (listener == null) {
                    return;
                }
                if (state == SCROLL_STATE_IDLE) {
                    listener.onPagerIdle();
                } else if (state == SCROLL_STATE_DRAGGING) {
                    listener.onPagerStart();
                }
            }
        });
    }

    public void setAnimationEnabled(boolean animationEnabled) {
        this.animationEnabled = animationEnabled;
    }

    public void setFadeEnabled(boolean fadeEnabled) {
        this.fadeEnabled = fadeEnabled;
    }

    /** The alpha lost by a page one page away from the centre (0 keeps it opaque). */
    public void setFadeFactor(float fadeFactor) {
        this.fadeFactor = Math.max(0f, Math.min(1f, fadeFactor));
    }

    public void setlistner(PageListener listener) {
        this.listener = listener;
    }
}
