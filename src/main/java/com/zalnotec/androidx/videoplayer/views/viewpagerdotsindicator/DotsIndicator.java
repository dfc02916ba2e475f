/*
 * Draws one dot per page of a ViewPager. setViewPager hooks three triggers: page selection,
 * adapter replacement and adapter data changes. Each trigger runs refreshDots, which reuses the
 * existing dot views, adds or trims dots to match the page count, and recolours all of them.
 */
package com.zalnotec.androidx.videoplayer.views.viewpagerdotsindicator;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.megatvplussmartv.main.purple.R;

/**
 * A row of dots, one per page of a ViewPager, the current page's dot drawn in the accent colour.
 */
public class DotsIndicator extends LinearLayout {

    private ViewPager viewPager;

    public DotsIndicator(Context context) {
        this(context, null);
    }

    public DotsIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /** Follows the pager: one dot per page, redrawn when the pages or the current page change. */
    public void setViewPager(ViewPager pager) {
        // refreshDots reads the adapter and the current item from this field on every run, so it
        // must be set before the first refresh.
        viewPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                refreshDots();
            }
        });
        pager.addOnAdapterChangeListener(new ViewPager.OnAdapterChangeListener() {
            @Override
            public void onAdapterChanged(ViewPager viewPager, PagerAdapter oldAdapter, PagerAdapter newAdapter) {
                watch(newAdapter);
                refreshDots();
            }
        });
        // A pager that already has an adapter is watched and drawn right away; one without an
        // adapter shows no dots until the adapter-change callback fires.
        watch(pager.getAdapter());
        refreshDots();
    }

    private void watch(PagerAdapter adapter) {
        if (adapter != null) {
            adapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    refreshDots();
                }
            });
        }
    }

    private void refreshDots() {
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        // Trims from the end, so the dots that remain keep their positions.
        while (getChildCount() > count) {
            removeViewAt(getChildCount() - 1);
        }
        // 8dp truncated to whole pixels, with half that as each dot's left and right margin; at
        // density 2, dots are 16px wide and 16px apart.
        int size = (int) (8 * getResources().getDisplayMetrics().density);
        while (getChildCount() < count) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            addView(dot, params);
        }
        // count is above zero only when viewPager and its adapter exist, so viewPager is non-null
        // inside this loop.
        for (int i = 0; i < count; i++) {
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(ContextCompat.getColor(getContext(),
                    i == viewPager.getCurrentItem() ? R.color.colorAccent : R.color.colorTextDim));
            getChildAt(i).setBackground(shape);
        }
    }
}
