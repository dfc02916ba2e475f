/*
 * Wraps selection in the leanback vertical grid when loop is on by handling D-pad keys before the
 * default dispatch. setNumColumns keeps its own copy of the column count so the first and last
 * rows can be recognised.
 */
package com.zalnotec.androidx.videoplayer.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The leanback vertical grid of the live screens. With loop on, moving down from the last row
 * selects the first item and moving up from the first row selects the last.
 */
public class LiveVerticalGridView extends VerticalGridView {

    private boolean loop;
    /**
     * Column count, at least 1, used to decide which positions are in the first or last row.
     */
    private int columns = 1;

    public LiveVerticalGridView(Context context) {
        this(context, null);
    }

    public LiveVerticalGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveVerticalGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        RecyclerView.Adapter<?> adapter = getAdapter();
        // Only key-down events wrap; key-up, loop off or an empty adapter fall through to the
        // default handling.
        if (loop && adapter != null && adapter.getItemCount() > 0 && event.getAction() == KeyEvent.ACTION_DOWN) {
            int count = adapter.getItemCount();
            int position = getSelectedPosition();
            // Last-row test: with 10 items and 3 columns, positions 7 to 9 wrap to 0.
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN && position >= count - columns) {
                setSelectedPosition(0);
                return true;
            }
            // First-row test covers positions 0 to columns - 1; they jump to the last item, count
            // - 1.
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP && position < columns) {
                setSelectedPosition(count - 1);
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void setNumColumns(int numColumns) {
        super.setNumColumns(numColumns);
        // Clamped to 1, so a zero or negative count still gives a usable width for the row tests.
        columns = Math.max(1, numColumns);
    }
}
