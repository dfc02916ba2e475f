/*
 * Declares the view animation and image-loading operations a player screen calls: fading, dimming,
 * showing, hiding, sliding, resetting views, animating batches of view changes, and filling image
 * views. It extends the fragment lifecycle callback type, so a subclass can also be registered to
 * react to fragment events. The static bridges let callers omit trailing arguments. Bit 2 of the
 * mask stands for the second parameter and bit 4 for the third, and each set bit replaces the
 * passed value with a fixed default before the abstract method runs.
 */
package com.zalnotec.androidx.videoplayer.animations;

import android.view.View;
import android.widget.ImageView;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.fragment.app.FragmentManager;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Pair;
import kotlin.Unit;

import kotlin.jvm.functions.Function0;

@StabilityInferred(parameters = 1)
public abstract class ViewAnimations extends FragmentManager.FragmentLifecycleCallbacks {

    /**
     * Zero sets no bits, so passing it as the mask to a bridge keeps every argument exactly as
     * given.
     */
    public static final int FLAG_NONE = 0;

    // Default-argument bridges: each set bit in mask selects the default for that parameter.
    public static void animateChange$default(ViewAnimations animations, List transitionChanges, boolean animateChangeBounds, int mask, Object handler) {
        // A non-null handler marks a super call with default arguments, which these bridges reject
        // instead of dispatching.
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: animateChange");
        }
        // Bit 2 selects the default for animateChangeBounds, so a mask of 2 calls
        // animateChange(list, false) whatever flag was passed.
        animations.animateChange(transitionChanges, (mask & 2) != 0 ? false : animateChangeBounds);
    }

    public static void dim$default(ViewAnimations animations, View[] views, long duration, float alpha, int mask, Object handler) {
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: dim");
        }
        // Bit 2 defaults the duration to 500 ms and bit 4 defaults alpha to 0.4. A mask of 6 gives
        // dim(views, 500, 0.4f), while a mask of 4 keeps the caller's duration and uses alpha 0.4.
        animations.dim(views, (mask & 2) != 0 ? 500L : duration, (mask & 4) != 0 ? 0.4F : alpha);
    }

    public static void showUp$default(ViewAnimations animations, View view, long duration, int mask, Object handler) {
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showUp");
        }
        // With bit 2 set the duration becomes 300 ms, so a mask of 2 calls showUp(view, 300).
        animations.showUp(view, (mask & 2) != 0 ? 300L : duration);
    }

    public abstract void animateChange(@NotNull List<? extends Pair<? extends View, ?>> transitionChanges, boolean animateChangeBounds);

    public abstract void dim(@NotNull View[] views, long duration, float alpha);

    public abstract void fadeOut(@NotNull View[] views, long duration);

    public abstract void hideAll(@NotNull View[] views, long duration);

    public abstract void loadImage(@Nullable ImageView image, @NotNull Object data, int errorId);

    public abstract void resetView(@Nullable View view);

    public abstract void showImage(@Nullable ImageView image, @NotNull Object data, int errorId);

    public abstract void showUp(@Nullable View view, long duration);

    public abstract void slideIn(@Nullable View view, @NotNull Function0<Unit> action, long durationMs);

    public abstract void animateTextChanges(@NotNull List<? extends Pair<? extends View, ?>> textChanges);

    public abstract void fadeIn(@NotNull View[] views, long duration);

    public abstract void loadImageResource(@Nullable ImageView image, int resId, int errorId);
}
