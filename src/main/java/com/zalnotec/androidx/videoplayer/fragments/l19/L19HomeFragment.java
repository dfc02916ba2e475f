/*
 * Shows a preview fragment above a fragment of rows, both as child fragments inside this
 * fragment's own layout. On the first view creation, onViewCreated adds both children in a single
 * transaction and registers each under its TAG. The two getters later look the children up by
 * those tags. Callers therefore get null from them until the view has been created.
 */
package com.zalnotec.androidx.videoplayer.fragments.l19;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.megatvplussmartv.main.purple.R;
import com.zalnotec.androidx.videoplayer.models.ConnectionInfoModel;

/** The home page of the L19 (and L21) dashboard: the preview of the focused item over the rows. */
public class L19HomeFragment extends Fragment {

    public static L19HomeFragment newInstance(ConnectionInfoModel connectionInfoModel) {
        L19HomeFragment fragment = new L19HomeFragment();
        Bundle args = new Bundle();
        args.putParcelable("connectionInfoModel", connectionInfoModel);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_l19_home, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The rows container is empty only on the first creation; after a recreation the child
        // manager has already restored both children, so adding them again would stack duplicates
        // over them.
        if (getChildFragmentManager().findFragmentById(R.id.rows_container) == null) {
            // commitNow runs the transaction at once, so getPreview and getRows find both children
            // as soon as onViewCreated returns.
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.preview_container, new ChannelPreviewFragment(), ChannelPreviewFragment.TAG)
                    .replace(R.id.rows_container, new BrowseRowNewFragment(), BrowseRowNewFragment.TAG)
                    .commitNow();
        }
    }

    /**
     * Looks the child up by tag; the result is null before onViewCreated has added it.
     */
    public ChannelPreviewFragment getPreview() {
        return (ChannelPreviewFragment) getChildFragmentManager().findFragmentByTag(ChannelPreviewFragment.TAG);
    }

    public BrowseRowNewFragment getRows() {
        return (BrowseRowNewFragment) getChildFragmentManager().findFragmentByTag(BrowseRowNewFragment.TAG);
    }
}
