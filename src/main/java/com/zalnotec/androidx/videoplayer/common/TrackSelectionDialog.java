/*
 * Builds a dialog that lets the user pick player tracks, with one tab per renderer whose tracks
 * are video, audio or text. initialize must run before the view exists. It fills rendererFragments
 * and rendererTypes in ascending renderer order, and the pager adapter reads both by position.
 * Each tab fragment keeps its renderer's disabled flag and overrides, which a TrackSelectionView
 * updates through a callback. On OK the positive listener reads that state back through
 * isRendererDisabled and getSelectionOverrides, then the dialog is dismissed and the dismiss
 * listener runs. newInstance supplies a positive listener that writes the chosen state into a
 * DefaultTrackSelector.
 */
package com.zalnotec.androidx.videoplayer.common;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.media3.common.C;
import androidx.media3.exoplayer.source.TrackGroupArray;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.trackselection.MappingTrackSelector.MappedTrackInfo;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zalnotec.androidx.videoplayer.views.TrackSelectionView;
import com.megatvplussmartv.main.purple.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.appcompat.app.AppCompatDialog;

import androidx.media3.common.util.UnstableApi;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.media3.common.util.Assertions;

@UnstableApi
public final class TrackSelectionDialog extends DialogFragment {

    /**
     * Keyed by renderer index, and only renderers that pass hasTracks get an entry. Keys can
     * therefore skip numbers: renderers 0 and 2 may have tabs while renderer 1 has none.
     */
    public final SparseArray<TrackSelectionViewFragment> rendererFragments = new SparseArray<>();
    /**
     * Track types in the order renderers were added. Because keys go into rendererFragments in
     * ascending order and SparseArray keeps keys sorted, position p here matches valueAt(p) there.
     */
    public final ArrayList<Integer> rendererTypes = new ArrayList<>();

    public int titleId;
    public DialogInterface.OnClickListener positiveClickListener;
    public DialogInterface.OnDismissListener dismissListener;

    public TrackSelectionDialog() {
        // Retaining the instance keeps the listeners and fragment map, which are held only in
        // fields, across configuration changes.
        setRetainInstance(true);
    }

    public static TrackSelectionDialog newInstance(
            DefaultTrackSelector trackSelector, DialogInterface.OnDismissListener onDismissListener) {

        // checkNotNull throws when the selector has no mapped tracks yet, so callers should check
        // hasTrackOptions first.
        MappedTrackInfo mappedTrackInfo = Assertions.checkNotNull(trackSelector.getCurrentMappedTrackInfo());
        TrackSelectionDialog trackSelectionDialog = new TrackSelectionDialog();
        DefaultTrackSelector.Parameters parameters = trackSelector.getParameters();
        trackSelectionDialog.initialize(
                R.string.track_selection_title,
                mappedTrackInfo,
                /* initialParameters= */ parameters,
                /* allowAdaptiveSelections= */ true,
                /* allowMultipleOverrides= */ false,
                /* onClickListener= */ (dialog, which) -> {
                    // Starts from the parameters captured when the dialog was built, not from
                    // whatever the selector holds at click time.
                    DefaultTrackSelector.Parameters.Builder builder = parameters.buildUpon();
                    for (int i = 0; i < mappedTrackInfo.getRendererCount(); i++) {
                        // Every renderer is reset, including those without a tab. For a renderer
                        // with no tab, isRendererDisabled returns false and getSelectionOverrides
                        // is empty, so that renderer ends up enabled with no override.
                        builder
                                .clearSelectionOverrides(/* rendererIndex= */ i)
                                .setRendererDisabled(/* rendererIndex= */ i, trackSelectionDialog.isRendererDisabled(i));
                        List<DefaultTrackSelector.SelectionOverride> overrides = trackSelectionDialog.getSelectionOverrides(i);
                        if (!overrides.isEmpty()) {
                            // Only the first override in the list is applied, and it is bound to
                            // this renderer's current track groups.
                            builder.setSelectionOverride(i, mappedTrackInfo.getTrackGroups(i), overrides.get(0));
                        }
                    }
                    // All renderer changes are collected in one builder and applied to the
                    // selector in a single call.
                    trackSelector.setParameters(builder.build());
                },
                onDismissListener);
        return trackSelectionDialog;
    }

    /**
     * A null mapping means tracks are not known yet, and no options are reported.
     */
    public static boolean hasTrackOptions(DefaultTrackSelector trackSelector) {
        MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
        return mappedTrackInfo != null && hasAnyTracks(mappedTrackInfo);
    }

    public static TrackSelectionDialog createDialog(
            int titleId,
            MappedTrackInfo mappedTrackInfo,
            DefaultTrackSelector.Parameters initialParameters,
            boolean allowAdaptiveSelections,
            boolean allowMultipleOverrides,
            DialogInterface.OnClickListener onClickListener,
            DialogInterface.OnDismissListener onDismissListener) {
        TrackSelectionDialog trackSelectionDialog = new TrackSelectionDialog();
        trackSelectionDialog.initialize(
                titleId,
                mappedTrackInfo,
                initialParameters,
                allowAdaptiveSelections,
                allowMultipleOverrides,
                onClickListener,
                onDismissListener);
        return trackSelectionDialog;
    }

    public static String getTabTitle(Resources resources, int trackType) {
        return getTitleForType(resources, trackType);
    }

    /**
     * Throws for any type other than video, audio or text. The dialog only asks for types stored
     * in rendererTypes, and those passed isSupportedType.
     */
    public static String getTitleForType(Resources resources, int trackType) {
        switch (trackType) {
            case C.TRACK_TYPE_VIDEO:
                return resources.getString(R.string.track_selection_title_video);
            case C.TRACK_TYPE_AUDIO:
                return resources.getString(R.string.track_selection_title_audio);
            case C.TRACK_TYPE_TEXT:
                return resources.getString(R.string.track_selection_title_text);
            default:
                throw new IllegalArgumentException();
        }
    }

    public static boolean hasAnyTracks(MappedTrackInfo mappedTrackInfo) {
        for (int i = 0; i < mappedTrackInfo.getRendererCount(); i++) {
            if (hasTracks(mappedTrackInfo, i)) {
                return true;
            }
        }
        return false;
    }

    public static boolean hasTracks(MappedTrackInfo mappedTrackInfo, int rendererIndex) {
        TrackGroupArray trackGroups = mappedTrackInfo.getTrackGroups(rendererIndex);
        // A renderer with no track groups gets no tab, whatever its type.
        if (trackGroups.length == 0) {
            return false;
        }
        int trackType = mappedTrackInfo.getRendererType(rendererIndex);
        return isSupportedType(trackType);
    }

    public static boolean isSupportedType(int trackType) {
        switch (trackType) {
            case C.TRACK_TYPE_TEXT:
            case C.TRACK_TYPE_VIDEO:
            case C.TRACK_TYPE_AUDIO:
                return true;
            default:
                return false;
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Only a themed dialog shell is created here; its content comes from onCreateView.
        return new AppCompatDialog(getActivity(), R.style.TrackSelectionDialogThemeOverlay);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View dialogView = inflater.inflate(R.layout.track_selection_dialog, container, /* attachToRoot= */ false);
        TabLayout tabLayout = dialogView.findViewById(R.id.track_selection_dialog_tab_layout);
        ViewPager viewPager = dialogView.findViewById(R.id.track_selection_dialog_view_pager);
        TextView cancelButton = dialogView.findViewById(R.id.track_selection_dialog_cancel_button);
        TextView okButton = dialogView.findViewById(R.id.track_selection_dialog_ok_button);

        // The child fragment manager is used because the tab fragments are nested inside this
        // dialog fragment.
        FragmentPagerAdapter trackPagerAdapter = new TrackPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(trackPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // The tab strip is shown only when more than one renderer has tracks. With a single
        // renderer, only its page is visible.
        tabLayout.setVisibility(rendererFragments.size() > 1 ? View.VISIBLE : View.GONE);
        cancelButton.setOnClickListener(v -> onCancel(v));
        okButton.setOnClickListener(v -> onConfirm(v));
        return dialogView;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        // Relies on initialize having stored a non-null dismiss listener before the dialog is
        // dismissed.
        dismissListener.onDismiss(dialogInterface);
    }

    public boolean isRendererDisabled(int rendererIndex) {
        TrackSelectionViewFragment rendererFragment = rendererFragments.get(rendererIndex);
        // A renderer without a tab reports false, so the positive listener treats it as enabled.
        return rendererFragment != null && rendererFragment.isDisabled;
    }

    public List<DefaultTrackSelector.SelectionOverride> getSelectionOverrides(int rendererIndex) {
        TrackSelectionViewFragment rendererFragment = rendererFragments.get(rendererIndex);
        // A renderer without a tab yields an empty list, so no override is set for it.
        return rendererFragment == null ? Collections.emptyList() : rendererFragment.overrides;
    }

    /**
     * Appends to rendererFragments and rendererTypes, and must finish before onCreateView builds
     * the pager that reads them.
     */
    public final void initialize(
            int titleId,
            MappedTrackInfo mappedTrackInfo,
            DefaultTrackSelector.Parameters initialParameters,
            boolean allowAdaptiveSelections,
            boolean allowMultipleOverrides,
            DialogInterface.OnClickListener onClickListener,
            DialogInterface.OnDismissListener onDismissListener) {
        this.titleId = titleId;
        this.positiveClickListener = onClickListener;
        this.dismissListener = onDismissListener;
        for (int i = 0; i < mappedTrackInfo.getRendererCount(); i++) {
            if (hasTracks(mappedTrackInfo, i)) {
                int trackType = mappedTrackInfo.getRendererType(i);
                TrackGroupArray trackGroups = mappedTrackInfo.getTrackGroups(i);
                TrackSelectionViewFragment rendererFragment = new TrackSelectionViewFragment();
                // Each tab starts from the current parameters: renderer i's disabled flag and any
                // override stored for its track groups.
                rendererFragment.configure(
                        mappedTrackInfo,
                        /* rendererIndex= */ i,
                        /* isDisabled= */ initialParameters.getRendererDisabled(/* index= */ i),
                        /* override= */ initialParameters.getSelectionOverride(i,trackGroups),
                        allowAdaptiveSelections,
                        allowMultipleOverrides);
                rendererFragments.put(i, rendererFragment);
                rendererTypes.add(trackType);
            }
        }
    }
    public final void onCancel(View view) {
        dismiss();
    }
    public final void onConfirm(View view) {
        // The listener runs before dismiss, so it still reads the tab fragments' latest state.
        // dismiss then leads to onDismiss and the dismiss listener.
        positiveClickListener.onClick(getDialog(), DialogInterface.BUTTON_POSITIVE);
        dismiss();
    }

    public final class TrackPagerAdapter extends FragmentPagerAdapter {

        public TrackPagerAdapter(FragmentManager fragmentManager) {
            // With this behaviour only the page on screen is resumed, and the other tab fragments
            // stay at most started.
            super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @NonNull
        @Override
        public Fragment getItem(int index) {
            // Pages follow ascending renderer index, because SparseArray positions are ordered by
            // key.
            return rendererFragments.valueAt(index);
        }

        @Override
        public int getCount() {
            return rendererFragments.size();

        }

        @Override
        public CharSequence getPageTitle(int position) {
            // rendererTypes shares positions with rendererFragments, so the title matches the
            // fragment shown at the same position.
            return TrackSelectionDialog.getTabTitle(getResources(), rendererTypes.get(position));
        }
    }

    /**
     * Holds one renderer's selection state. configure seeds it, TrackSelectionView updates it
     * through onTrackSelectionChanged, and the dialog reads the fields when OK is pressed.
     */
    public static final class TrackSelectionViewFragment extends Fragment implements TrackSelectionView.TrackSelectionListener {

        public List<DefaultTrackSelector.SelectionOverride> overrides;
        public MappedTrackInfo mappedTrackInfo;
        public boolean isDisabled;
        public int rendererIndex;

        public boolean allowAdaptiveSelections;
        public boolean allowMultipleOverrides;

        public TrackSelectionViewFragment() {
            // Retained so the configured state, which is kept only in fields, survives
            // configuration changes.
            setRetainInstance(true);
        }

        public void configure(MappedTrackInfo mappedTrackInfo, int rendererIndex,
                              boolean isDisabled, @Nullable DefaultTrackSelector.SelectionOverride override,
                              boolean allowAdaptiveSelections, boolean allowMultipleOverrides) {

            this.mappedTrackInfo = mappedTrackInfo;
            this.rendererIndex = rendererIndex;
            this.isDisabled = isDisabled;
            this.overrides =
                    override == null ? Collections.emptyList() : Collections.singletonList(override);
            this.allowAdaptiveSelections = allowAdaptiveSelections;
            this.allowMultipleOverrides = allowMultipleOverrides;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

            View rootView = inflater.inflate(R.layout.exo_track_selection_dialognew, container, /* attachToRoot= */ false);
            TrackSelectionView trackSelectionView = rootView.findViewById(R.id.exo_track_selection_view);
            // Shows the option that disables the whole renderer, and the view reports that choice
            // back as isDisabled.
            trackSelectionView.setShowDisableOption(true);
            trackSelectionView.setAllowMultipleOverrides(allowMultipleOverrides);
            trackSelectionView.setAllowAdaptiveSelections(allowAdaptiveSelections);
            // This fragment is passed as the listener, so every change in the view is written back
            // through onTrackSelectionChanged.
            trackSelectionView.init(mappedTrackInfo, rendererIndex, isDisabled, overrides, null, this);
            return rootView;
        }

        // TrackSelectionListener implementation

        @Override
        public void onTrackSelectionChanged(boolean isDisabled, @NonNull List<DefaultTrackSelector.SelectionOverride> overrides) {
            // The stored values replace the previous state and are read by the dialog when the
            // user confirms.
            this.isDisabled = isDisabled;
            this.overrides = overrides;
        }
    }
}
