package com.zalnotec.androidx.videoplayer.fragments;

import android.graphics.Matrix;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.Target;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.DataSource;

import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.load.engine.GlideException;

/**
 * Shows the loaded image and scales it so that its width fills the container.
 */
public class DashboardFourteenImageListener implements RequestListener<Drawable> {
    private final DashboardFourteenFragment owner;

    public DashboardFourteenImageListener(final DashboardFourteenFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // The drawable is set before the matrix is read so that getDrawable() below returns this
        // resource and its intrinsic width.
        DashboardFourteenFragment.getBackgroundImage(this.owner).setImageDrawable(resource);
        Matrix imageMatrix = DashboardFourteenFragment.getBackgroundImage(this.owner).getImageMatrix();
        float width = (float) DashboardFourteenFragment.getBackgroundImage(this.owner).getDrawable().getIntrinsicWidth();
        float parentWidth = (float) DashboardFourteenFragment.getContainerView(this.owner).getWidth();
        // One factor on both axes fills the container's width and keeps the aspect ratio: a 540 px
        // wide image in a 1080 px container scales by 2. It replaces the previous image's scale.
        imageMatrix.setScale(parentWidth / width, parentWidth / width);
        DashboardFourteenFragment.getBackgroundImage(this.owner).setImageMatrix(imageMatrix);
        // Returns false whether the load succeeds or fails.
        return false;
    }

    @Override
    public boolean onLoadFailed(@NonNull GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        return false;
    }
}
