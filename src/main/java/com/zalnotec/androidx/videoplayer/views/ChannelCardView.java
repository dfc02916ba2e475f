/*
 * Builds a tile from three children added in order (image, hidden video view, title strip along
 * the bottom), so later children draw over earlier ones. playPreview reveals the video view over
 * the image and starts it muted once prepared. hideAll stops it and hides the video again, and a
 * playback error also leads to hideAll.
 */
package com.zalnotec.androidx.videoplayer.views;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.megatvplussmartv.main.purple.R;

/**
 * A card of the dashboard rows: an image with a title under it. A live channel's card can play
 * its stream in place, muted (playPreview), until hideAll stops it.
 */
public class ChannelCardView extends FrameLayout {

    private final ImageView imageView;
    private final TextView titleView;
    private final VideoView previewView;
    /**
     * The stream last passed to playPreview; null again once hideAll runs.
     */
    private Uri previewUri;

    public ChannelCardView(Context context) {
        this(context, null);
    }

    public ChannelCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
        setFocusableInTouchMode(true);
        setBackgroundResource(R.drawable.dashboard_tile_bg);
        // 4 dp in pixels, used for both the card and title padding; at density 2.0 this is 8 px.
        int pad = dp(4);
        setPadding(pad, pad, pad, pad);

        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // Added after the image and before the title, so video covers the image while the title
        // stays on top.
        previewView = new VideoView(context);
        previewView.setVisibility(GONE);
        addView(previewView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        titleView.setMaxLines(2);
        // Semi-transparent black behind the text keeps it readable over the image or video.
        titleView.setBackgroundColor(0x99000000);
        titleView.setPadding(pad, pad, pad, pad);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public ImageView getImageView() {
        return imageView;
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public CharSequence getTitle() {
        return titleView.getText();
    }

    /** Plays the stream over the card's image, without sound. */
    public void playPreview(Uri uri) {
        previewUri = uri;
        previewView.setVisibility(VISIBLE);
        // The listeners are set before the URI, so they are in place when preparation starts;
        // volume is zeroed before start, so no sound plays.
        previewView.setOnPreparedListener(mp -> {
            mp.setVolume(0f, 0f);
            mp.start();
        });
        // Returning true marks the error as handled, so VideoView shows no error dialog, and the
        // card falls back to its image.
        previewView.setOnErrorListener((mp, what, extra) -> {
            hideAll();
            return true;
        });
        previewView.setVideoURI(uri);
    }

    public Uri getPreviewUri() {
        return previewUri;
    }

    /** Stops any preview and shows the card's image again. */
    public void hideAll() {
        previewUri = null;
        previewView.stopPlayback();
        previewView.setVisibility(GONE);
        imageView.setVisibility(VISIBLE);
    }

    public boolean isPreviewing() {
        // Judged by visibility, so this is true from playPreview until hideAll, even before
        // playback actually starts.
        return previewView.getVisibility() == View.VISIBLE;
    }

    private int dp(int value) {
        // Rounded to whole pixels, so 4 dp at density 1.5 gives 6 px.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    /** The same, under the names the NUL layout's rows call them by. */
    public void startPreview(Uri uri) {
        playPreview(uri);
    }

    public void stopPreview() {
        hideAll();
    }

    public void clearSelection() {
        hideAll();
    }
}
