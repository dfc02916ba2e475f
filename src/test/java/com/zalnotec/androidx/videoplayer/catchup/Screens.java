/*
 * Reads RecyclerView content as plain strings for the catch-up tests. rows forces a full layout on
 * a fixed 1000 by 5000 pixel frame so each adapter position has a bound view, then flattens each
 * row's visible, non-empty TextViews depth-first. row finds a row by text prefix so it can be
 * clicked.
 */
package com.zalnotec.androidx.videoplayer.catchup;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** The list helpers these tests share (the panel itself is loaded by browse.Panel). */
final class Screens {

    private Screens() {
    }

    /** The rows of a list, as laid out: each row's texts, joined by " | ". */
    static List<String> rows(RecyclerView list) {
        // Runs pending main-looper work first so adapter updates are applied before layout.
        shadowOf(Looper.getMainLooper()).idle();
        // Items must fit within the 5000-pixel height; positions beyond it get no view holder from
        // findViewHolderForAdapterPosition.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 5000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            rows.add(String.join(" | ", texts(list.findViewHolderForAdapterPosition(i).itemView, new ArrayList<>())));
        }
        return rows;
    }

    static View row(RecyclerView list, String text) {
        List<String> rows = rows(list);
        for (int i = 0; i < rows.size(); i++) {
            // This is a prefix match, so "Tomorrow" would also match a "Tomorrow Show" row if it
            // came first; the first match in list order wins.
            if (rows.get(i).startsWith(text)) {
                return list.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        throw new AssertionError("no row " + text + " in " + rows);
    }

    private static List<String> texts(View view, List<String> texts) {
        // Visibility is checked only on the TextView itself, so a visible TextView inside a hidden
        // group is still collected; groups are walked in child order, which fixes the order of the
        // joined texts.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
        return texts;
    }
}
