/*
 * Dashboard layout that keeps the base fragment's tiles and adds a vertical RecyclerView listing
 * every section's title, built in Section order. ItemListAdapter reports clicks and focus to a
 * DashboardFourteenItemListener. That listener reaches this fragment through the package-level
 * static helpers below, which take the fragment as owner. A click opens the section at that
 * position. Gaining focus loads that section's preview art into the backdrop ImageView with Glide,
 * through a DashboardFourteenImageListener.
 */
package com.zalnotec.androidx.videoplayer.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.megatvplussmartv.main.purple.R;

import java.util.ArrayList;
import java.util.List;

import adapters.ItemListAdapter;

/**
 * Dashboard layout 14: the sections as a list over a backdrop; the focused section's art fills
 * the backdrop's width.
 */
public class DashboardFourteenFragment extends DashboardHomeFragment {

    /**
     * Filled in Section.values() order, the same order as the names given to the adapter, so an
     * adapter position indexes straight into it.
     */
    private final List<Section> sections = new ArrayList<>();
    private ImageView backgroundImage;
    private View containerView;

    public static DashboardFourteenFragment newInstance(String param1, String param2) {
        return withArgs(new DashboardFourteenFragment(), param1, param2);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dashboard_fourteen;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The base call first sets the subtitle and binds any section tiles that this layout
        // contains.
        super.onViewCreated(view, savedInstanceState);
        backgroundImage = view.findViewById(R.id.fourteen_background);
        containerView = view.findViewById(R.id.fourteen_container);
        List<String> names = new ArrayList<>();
        // Cleared because a rebuilt view, for example after returning from the back stack, would
        // otherwise append all sections again.
        sections.clear();
        for (Section section : Section.values()) {
            sections.add(section);
            names.add(getString(section.title));
        }
        RecyclerView list = view.findViewById(R.id.fourteen_item_list);
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.setAdapter(new ItemListAdapter(names, new DashboardFourteenItemListener(this)));
    }

    /**
     * These static helpers let the listener classes read this fragment's private state and act on
     * it.
     */
    static List<Section> getItemList(DashboardFourteenFragment owner) {
        return owner.sections;
    }

    static void handleItemClick(DashboardFourteenFragment owner, List<Section> items, int position) {
        // Out-of-range positions, such as -1 for a holder no longer bound, are ignored.
        if (position >= 0 && position < items.size()) {
            owner.openSection(items.get(position));
        }
    }

    static void handleItemFocusChange(DashboardFourteenFragment owner, ItemListAdapter.ItemViewHolder holder, int position, boolean isFocused) {
        // Only focus gained triggers a load. isAdded is required because Glide.with on a fragment
        // needs it attached.
        if (isFocused && position >= 0 && position < owner.sections.size() && owner.isAdded()) {
            Glide.with(owner)
                    .load(owner.sections.get(position).preview)
                    .listener(new DashboardFourteenImageListener(owner))
                    .into(owner.backgroundImage);
        }
    }

    static ImageView getBackgroundImage(DashboardFourteenFragment owner) {
        return owner.backgroundImage;
    }

    static View getContainerView(DashboardFourteenFragment owner) {
        return owner.containerView;
    }
}
