package com.zalnotec.androidx.videoplayer.animations;

import android.view.View;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The animations of the episode rows: showUp with an action runs it (which fills the view) and
 * brings the view in over duration milliseconds.
 */
public abstract class FragmentTransitionAnimator extends TransitionAnimator {

    public abstract void showUp(@Nullable View view, @NotNull Function0<Unit> action, long duration);
}
