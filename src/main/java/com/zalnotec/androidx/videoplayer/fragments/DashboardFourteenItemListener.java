/*
 * Forwards item events from an ItemListAdapter to static helpers on DashboardFourteenFragment,
 * always passing the fragment it was built with; a click also passes the fragment's item list, and
 * a focus change passes the holder and focus state.
 */
package com.zalnotec.androidx.videoplayer.fragments;

import adapters.ItemListAdapter;

public class DashboardFourteenItemListener implements ItemListAdapter.OnItemEventListener {
    private final DashboardFourteenFragment owner;

    public DashboardFourteenItemListener(final DashboardFourteenFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(ItemListAdapter.ItemViewHolder holder, int position) {
        DashboardFourteenFragment.handleItemClick(this.owner, DashboardFourteenFragment.getItemList(this.owner), position);
    }

    @Override
    public void onItemFocusChange(ItemListAdapter.ItemViewHolder holder, int position, boolean isFocused) {
        DashboardFourteenFragment.handleItemFocusChange(this.owner, holder, position, isFocused);
    }

    /**
     * Long clicks are accepted but ignored.
     */
    @Override
    public void onItemLongClick(ItemListAdapter.ItemViewHolder holder, int position) {
    }
}
