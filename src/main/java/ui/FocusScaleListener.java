/*
 * Scales one fixed view up to a given factor when focus is gained and back to 1 when it is lost,
 * over a 150 ms animation.
 */
package ui;

import android.view.View;

/** Grows a view while it has focus. */
public class FocusScaleListener implements View.OnFocusChangeListener {

    private final View view;
    private final float scale;

    public FocusScaleListener(View view, float scale) {
        this.view = view;
        this.scale = scale;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        float target = hasFocus ? scale : 1f;
        view.animate().scaleX(target).scaleY(target).setDuration(150).start();
    }
}
