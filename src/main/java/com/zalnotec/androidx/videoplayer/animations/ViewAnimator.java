/*
 * Animates views for the screens: crossfades that swap in new content, fades, dimming, hiding,
 * slide-ups, and image loads through Glide. Each method first cancels the view's running
 * ViewPropertyAnimator, so the newest call wins. startTransition, the action form of showUp, and
 * slideIn all run the caller's action and then the plain showUp. The class holds no state beyond
 * the CHANGE_DURATION constant.
 */
package com.zalnotec.androidx.videoplayer.animations;

import android.graphics.drawable.Drawable;
import android.transition.ChangeBounds;
import android.transition.TransitionManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The one implementation of the view animations, handed out by AnimatorProvider. Fades and slides
 * run on the views' own ViewPropertyAnimators; images load through Glide, showing errorId when
 * the data cannot be loaded (an empty address included).
 */
public class ViewAnimator extends FragmentTransitionAnimator {

    /**
     * Each half of an animateChange crossfade lasts this long: 150 ms out plus 150 ms in, so a
     * change takes 300 ms.
     */
    private static final long CHANGE_DURATION = 150L;

    @Override
    public void animateChange(List<? extends Pair<? extends View, ?>> transitionChanges, boolean animateChangeBounds) {
        for (Pair<? extends View, ?> change : transitionChanges) {
            View view = change.getFirst();
            Object value = change.getSecond();
            if (view == null) {
                continue;
            }
            // Cancelling also drops an earlier crossfade's pending end action, so a stale value
            // from a previous call is never applied after this one.
            view.animate().cancel();
            view.animate().alpha(0f).setDuration(CHANGE_DURATION).withEndAction(() -> {
                if (animateChangeBounds && view.getParent() instanceof ViewGroup) {
                    // The transition is started before apply, so the parent animates any size
                    // change the new value causes.
                    TransitionManager.beginDelayedTransition((ViewGroup) view.getParent(), new ChangeBounds());
                }
                // The value is applied at alpha 0, so the swap itself is never seen.
                apply(view, value);
                view.animate().alpha(1f).setDuration(CHANGE_DURATION).start();
            }).start();
        }
    }

    @Override
    public void animateTextChanges(List<? extends Pair<? extends View, ?>> textChanges) {
        // Text changes never animate bounds changes in the parent.
        animateChange(textChanges, false);
    }

    private void apply(View view, Object value) {
        // A TextView shows null as empty text. An ImageView takes a Drawable directly; any other
        // non-null value loads through Glide with no error image (errorId 0). A null value leaves
        // the image as it is. Other view types ignore the value.
        if (view instanceof TextView) {
            ((TextView) view).setText(value == null ? "" : value.toString());
        } else if (view instanceof ImageView) {
            if (value instanceof Drawable) {
                ((ImageView) view).setImageDrawable((Drawable) value);
            } else if (value != null) {
                loadImage((ImageView) view, value, 0);
            }
        }
    }

    @Override
    public void dim(View[] views, long duration, float alpha) {
        for (View view : views) {
            if (view != null) {
                view.animate().cancel();
                view.animate().alpha(alpha).setDuration(duration).start();
            }
        }
    }

    @Override
    public void fadeIn(View[] views, long duration) {
        for (View view : views) {
            if (view != null) {
                view.animate().cancel();
                // Only a view that is not shown is reset to alpha 0. A visible view fades up from
                // its current alpha, so calling this on a half-faded view goes on from there
                // without flashing.
                if (view.getVisibility() != View.VISIBLE) {
                    view.setAlpha(0f);
                    view.setVisibility(View.VISIBLE);
                }
                view.animate().alpha(1f).setDuration(duration).start();
            }
        }
    }

    @Override
    public void fadeOut(View[] views, long duration) {
        // Unlike hideAll, the views stay VISIBLE at alpha 0.
        dim(views, duration, 0f);
    }

    /** Fades the views out, then makes them INVISIBLE at full alpha, so showing them again works. */
    @Override
    public void hideAll(View[] views, long duration) {
        for (View view : views) {
            if (view != null) {
                view.animate().cancel();
                view.animate().alpha(0f).setDuration(duration).withEndAction(() -> {
                    view.setVisibility(View.INVISIBLE);
                    view.setAlpha(1f);
                }).start();
            }
        }
    }

    @Override
    public void loadImage(ImageView image, Object data, int errorId) {
        if (image == null) {
            return;
        }
        // An errorId of 0 means no error image is set.
        if (errorId != 0) {
            Glide.with(image).load(data).error(errorId).into(image);
        } else {
            Glide.with(image).load(data).into(image);
        }
    }

    @Override
    public void loadImageResource(ImageView image, int resId, int errorId) {
        // The resource id is boxed to an Integer and passed on as the data.
        loadImage(image, resId, errorId);
    }

    @Override
    public void showImage(ImageView image, Object data, int errorId) {
        loadImage(image, data, errorId);
        if (image != null) {
            // The fade starts as soon as the load is requested; Glide may set the image while it
            // runs.
            fadeIn(new View[]{image}, 300L);
        }
    }

    @Override
    public void resetView(View view) {
        if (view != null) {
            view.animate().cancel();
            // Undoes what the other methods leave behind: alpha from fades and hideAll,
            // translationY from showUp.
            view.setAlpha(1f);
            view.setTranslationX(0f);
            view.setTranslationY(0f);
            view.setVisibility(View.VISIBLE);
        }
    }

    /** Makes the view visible and slides it up into place while it fades in. */
    @Override
    public void showUp(View view, long duration) {
        if (view == null) {
            return;
        }
        view.animate().cancel();
        view.setVisibility(View.VISIBLE);
        view.setAlpha(0f);
        // The offset is 40 dp in pixels. For example, a density of 2.0 starts the view 80 px below
        // its place.
        view.setTranslationY(view.getResources().getDisplayMetrics().density * 40f);
        view.animate().alpha(1f).translationY(0f).setDuration(duration).start();
    }

    /** Runs the action (which fills the view), then brings the view in. */
    @Override
    public void slideIn(View view, Function0<Unit> action, long durationMs) {
        // The action runs first, on the calling thread, so the view is filled before it starts to
        // appear.
        action.invoke();
        showUp(view, durationMs);
    }

    @Override
    public void startTransition(View view, Function0<Unit> action, long duration) {
        slideIn(view, action, duration);
    }

    @Override
    public void showUp(View view, Function0<Unit> action, long duration) {
        slideIn(view, action, duration);
    }
}
