package com.zalnotec.androidx.videoplayer.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

/**
 * A focusable text button with an icon above its text, used for the login choices and the
 * clear/refresh actions of the settings.
 */
public class SplashSubBtnTextView extends AppCompatTextView {

    public SplashSubBtnTextView(Context context) {
        this(context, null);
    }

    public SplashSubBtnTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public SplashSubBtnTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFocusable(true);
        setClickable(true);
        setGravity(Gravity.CENTER);
    }

    /**
     * Shows text at textSize (sp) with the drawable icon, scaled to iconSizePx square, above it.
     */
    public void setup(String text, int textSize, @DrawableRes int icon, int iconSizePx) {
        setText(text);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        Drawable drawable = icon == 0 ? null : ContextCompat.getDrawable(getContext(), icon);
        if (drawable != null) {
            drawable.setBounds(0, 0, iconSizePx, iconSizePx);
        }
        setCompoundDrawables(null, drawable, null, null);
        setCompoundDrawablePadding(iconSizePx / 4);
    }
}
