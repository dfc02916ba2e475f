package com.zalnotec.androidx.videoplayer.animations;

import android.view.View;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The animations of the browse rows: startTransition runs the action (which fills the view) and
 * brings the view in over duration milliseconds.
 */
public abstract class TransitionAnimator extends ViewAnimations {

    public abstract void startTransition(@Nullable View view, @NotNull Function0<Unit> action, long duration);
}
