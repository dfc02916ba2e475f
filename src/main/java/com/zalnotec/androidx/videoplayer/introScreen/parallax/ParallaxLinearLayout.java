package com.zalnotec.androidx.videoplayer.introScreen.parallax;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The root of the intro and prompt screens (slides, boot and permission prompts): a vertical
 * LinearLayout, children laid out as the layout gives them.
 */
public class ParallaxLinearLayout extends LinearLayout {

    public ParallaxLinearLayout(Context context) {
        this(context, null);
    }

    public ParallaxLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ParallaxLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "orientation") == null) {
            setOrientation(VERTICAL);
        }
    }
}
