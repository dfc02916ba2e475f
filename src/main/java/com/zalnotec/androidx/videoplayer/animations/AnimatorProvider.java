package com.zalnotec.androidx.videoplayer.animations;

/**
 * Hands out the one ViewAnimator. The screens ask for it under different names (create,
 * getInstance, getAnimator, provideAnimator); all give the same stateless instance.
 */
public final class AnimatorProvider {

    private static ViewAnimator instance;

    private AnimatorProvider() {
    }

    public static synchronized ViewAnimator getInstance() {
        if (instance == null) {
            instance = new ViewAnimator();
        }
        return instance;
    }

    public static ViewAnimator getAnimator() {
        return getInstance();
    }

    public static ViewAnimator create() {
        return getInstance();
    }

    public static ViewAnimator provideAnimator() {
        return getInstance();
    }
}
