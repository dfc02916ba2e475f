/*
 * Shows one renderer's tracks as a checkable list and keeps the selection state: isDisabled, plus
 * a list of SelectionOverride entries keyed by group. init copies the given state and rebuilds the
 * track rows under the fixed None and Auto rows. Each click edits the state, then changed redraws
 * every check mark through updateChecks and hands the listener a copy of the overrides. Check
 * marks are set only by updateChecks, from the state, never directly on the clicked row.
 */
package com.zalnotec.androidx.videoplayer.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.TrackGroup;
import androidx.media3.exoplayer.RendererCapabilities;
import androidx.media3.exoplayer.source.TrackGroupArray;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector.SelectionOverride;
import androidx.media3.exoplayer.trackselection.MappingTrackSelector.MappedTrackInfo;
import androidx.media3.ui.DefaultTrackNameProvider;
import androidx.media3.ui.TrackNameProvider;

import com.megatvplussmartv.main.purple.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The tracks of one renderer as a checkable list: "None" (renderer off), "Auto" (no override) and
 * each track of each group. Picking one updates the disabled flag and the overrides and hands
 * both to the listener.
 */
public class TrackSelectionView extends LinearLayout {

    /**
     * The list passed in is a fresh copy, so keeping or changing it leaves the view's own state
     * alone.
     */
    public interface TrackSelectionListener {
        void onTrackSelectionChanged(boolean isDisabled, @NonNull List<SelectionOverride> overrides);
    }

    private final TrackNameProvider trackNameProvider;
    private final CheckedTextView disableView;
    private final CheckedTextView defaultView;
    /**
     * Holds only the per-track rows, not None and Auto, so init can remove and rebuild them while
     * those two stay at the top.
     */
    private final List<CheckedTextView> trackViews = new ArrayList<>();

    /**
     * Read when a track is clicked, so changing it later affects only later clicks.
     */
    private boolean allowAdaptiveSelections;
    private boolean allowMultipleOverrides;
    private MappedTrackInfo mappedTrackInfo;
    private int rendererIndex;
    private TrackGroupArray trackGroups;
    private boolean isDisabled;
    /**
     * A click replaces the clicked group's entry. With multiple overrides off, init and
     * setAllowMultipleOverrides keep only the first entry, and a click clears the rest.
     */
    private final List<SelectionOverride> overrides = new ArrayList<>();
    @Nullable
    private TrackSelectionListener listener;

    public TrackSelectionView(Context context) {
        this(context, null);
    }

    public TrackSelectionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        trackNameProvider = new DefaultTrackNameProvider(getResources());
        // Created before any track row, so None and then Auto always come first in the layout.
        disableView = row(context.getString(R.string.track_selection_none));
        disableView.setOnClickListener(v -> {
            // Turning the renderer off also drops every override, so picking Auto or a track
            // afterwards starts from an empty list.
            isDisabled = true;
            overrides.clear();
            changed();
        });
        // Hidden until setShowDisableOption(true) is called.
        disableView.setVisibility(GONE);
        defaultView = row(context.getString(R.string.track_selection_auto));
        defaultView.setOnClickListener(v -> {
            isDisabled = false;
            overrides.clear();
            changed();
        });
    }

    public void setShowDisableOption(boolean showDisableOption) {
        disableView.setVisibility(showDisableOption ? VISIBLE : GONE);
    }

    public void setAllowAdaptiveSelections(boolean allowAdaptiveSelections) {
        this.allowAdaptiveSelections = allowAdaptiveSelections;
    }

    /** With multiple overrides off, picking a track in one group drops the others' overrides. */
    public void setAllowMultipleOverrides(boolean allowMultipleOverrides) {
        this.allowMultipleOverrides = allowMultipleOverrides;
        // Keeps only the first override, e.g. overrides for groups 0 and 2 become just group 0's.
        // It does not call changed, so the check marks and the listener are not updated here.
        if (!allowMultipleOverrides && overrides.size() > 1) {
            overrides.subList(1, overrides.size()).clear();
        }
    }

    /**
     * Lists the tracks of rendererIndex (in the comparator's order when one is given) with the
     * given state checked.
     */
    public void init(MappedTrackInfo mappedTrackInfo, int rendererIndex, boolean isDisabled,
                     List<SelectionOverride> overrides, @Nullable Comparator<Format> trackFormatComparator,
                     @Nullable TrackSelectionListener listener) {
        this.mappedTrackInfo = mappedTrackInfo;
        this.rendererIndex = rendererIndex;
        this.isDisabled = isDisabled;
        this.listener = listener;
        this.overrides.clear();
        // Applies the same first-only rule; the elements are copied into this view's own list, so
        // later edits to the caller's list do not reach it.
        this.overrides.addAll(allowMultipleOverrides || overrides.size() <= 1 ? overrides : overrides.subList(0, 1));
        trackGroups = mappedTrackInfo.getTrackGroups(rendererIndex);
        // Removes only the previous track rows; None and Auto stay in place.
        for (View view : trackViews) {
            removeView(view);
        }
        trackViews.clear();
        for (int g = 0; g < trackGroups.length; g++) {
            TrackGroup group = trackGroups.get(g);
            // Starts as 0 to length-1; sorting this index list reorders the rows without losing
            // each row's real track index.
            List<Integer> order = new ArrayList<>();
            for (int t = 0; t < group.length; t++) {
                order.add(t);
            }
            if (trackFormatComparator != null) {
                Collections.sort(order, (a, b) -> trackFormatComparator.compare(group.getFormat(a), group.getFormat(b)));
            }
            for (int t : order) {
                CheckedTextView view = row(trackNameProvider.getTrackName(group.getFormat(t)));
                // The tag holds the group and the original track index, not the row's sorted
                // position, because the overrides refer to the original index.
                view.setTag(new int[]{g, t});
                // Only fully handled formats can be picked; the others show greyed out and D-pad
                // focus skips them.
                if (mappedTrackInfo.getTrackSupport(rendererIndex, g, t) == C.FORMAT_HANDLED) {
                    view.setOnClickListener(this::onTrackClicked);
                } else {
                    view.setEnabled(false);
                    view.setFocusable(false);
                }
                trackViews.add(view);
            }
        }
        updateChecks();
    }

    private void onTrackClicked(View view) {
        int[] tag = (int[]) view.getTag();
        int group = tag[0];
        int track = tag[1];
        isDisabled = false;
        SelectionOverride current = null;
        // There is no break, so if several overrides name this group the last one is used.
        for (SelectionOverride override : overrides) {
            if (override.groupIndex == group) {
                current = override;
            }
        }
        // Mixing tracks needs the flag, more than one track in the group and renderer support;
        // passing false leaves tracks that exceed the renderer's capabilities out of that check.
        boolean adaptive = allowAdaptiveSelections && trackGroups.get(group).length > 1
                && mappedTrackInfo.getAdaptiveSupport(rendererIndex, group, false)
                != RendererCapabilities.ADAPTIVE_NOT_SUPPORTED;
        SelectionOverride next;
        // On the first pick in a group, or when adaptive mixing is off, the clicked track alone
        // becomes the group's override.
        if (current == null || !adaptive) {
            next = new SelectionOverride(group, track);
        } else {
            // Toggles the clicked track: with current tracks {0, 2}, clicking 2 gives {0} and
            // clicking 1 gives {0, 2, 1}.
            List<Integer> tracks = new ArrayList<>();
            for (int t : current.tracks) {
                if (t != track) {
                    tracks.add(t);
                }
            }
            if (!current.containsTrack(track)) {
                tracks.add(track);
            }
            int[] array = new int[tracks.size()];
            for (int i = 0; i < array.length; i++) {
                array[i] = tracks.get(i);
            }
            // Toggling off the last track leaves no override for the group; if no overrides remain
            // at all, Auto shows as checked.
            next = array.length == 0 ? null : new SelectionOverride(group, array);
        }
        // With multiple overrides off, a pick in one group drops every other group's override.
        if (!allowMultipleOverrides) {
            overrides.clear();
        } else if (current != null) {
            overrides.remove(current);
        }
        if (next != null) {
            overrides.add(next);
        }
        changed();
    }

    private void changed() {
        updateChecks();
        if (listener != null) {
            listener.onTrackSelectionChanged(isDisabled, new ArrayList<>(overrides));
        }
    }

    /**
     * Disabled takes priority: None is checked and every track is unchecked, whatever the
     * overrides hold. Auto is checked only when the renderer is enabled and no override exists.
     */
    private void updateChecks() {
        disableView.setChecked(isDisabled);
        defaultView.setChecked(!isDisabled && overrides.isEmpty());
        for (CheckedTextView view : trackViews) {
            int[] tag = (int[]) view.getTag();
            boolean checked = false;
            for (SelectionOverride override : overrides) {
                checked |= override.groupIndex == tag[0] && override.containsTrack(tag[1]);
            }
            view.setChecked(!isDisabled && checked);
        }
    }

    private CheckedTextView row(CharSequence text) {
        CheckedTextView view = new CheckedTextView(getContext());
        TypedValue value = new TypedValue();
        // Resolves the theme's single-choice indicator; when the theme has none, resourceId is 0
        // and the row shows no check mark drawable.
        getContext().getTheme().resolveAttribute(android.R.attr.listChoiceIndicatorSingle, value, true);
        if (value.resourceId != 0) {
            view.setCheckMarkDrawable(value.resourceId);
        }
        view.setText(text);
        view.setTextColor(ContextCompat.getColor(getContext(), R.color.colorText));
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setFocusable(true);
        view.setBackgroundResource(R.drawable.bg_button);
        int pad = Math.round(12 * getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        // Each row is appended at the bottom of this layout as it is created.
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return view;
    }
}
