/*
 * Hosts the L21 home for one connection. It builds its view in code, as a single frame with a
 * fixed id and the app's background colour. It then places a PreviewFragmentL21 for the connection
 * into that frame as a child fragment. The connection is read from the arguments in onCreate,
 * which runs before the view exists, and is then passed on to the child. Key events are not
 * handled here and are left to the views that hold focus.
 */
package com.zalnotec.androidx.videoplayer.fragments.l21;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.megatvplussmartv.main.purple.R;
import com.zalnotec.androidx.videoplayer.models.ConnectionInfoModel;

/** Dashboard layout 21: the L21 home (PreviewFragmentL21) for the connection. */
public class DashboardTwentyOneFragment extends Fragment {

    /**
     * Read from the "param1" argument in onCreate; stays null when the fragment has no arguments,
     * and that null is handed on to the child.
     */
    private ConnectionInfoModel connectionInfoModel;

    /**
     * The connection is put under "param1", the key onCreate reads it back from.
     */
    public static DashboardTwentyOneFragment newInstance(ConnectionInfoModel param1, String param2) {
        DashboardTwentyOneFragment fragment = new DashboardTwentyOneFragment();
        Bundle args = new Bundle();
        args.putParcelable("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            connectionInfoModel = getArguments().getParcelable("param1");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The frame is made in code and given a resource id, so the child transaction below can
        // target it by that id.
        FrameLayout frame = new FrameLayout(inflater.getContext());
        frame.setId(R.id.l21_preview_container);
        frame.setBackgroundResource(R.color.colorBackground);
        return frame;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Adds the preview only when none is present; after a recreation the restored child
        // already fills the frame.
        if (getChildFragmentManager().findFragmentById(R.id.l21_preview_container) == null) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.l21_preview_container, PreviewFragmentL21.newInstance(connectionInfoModel))
                    .commitNow();
        }
    }

    /** The rows move focus themselves; no key is taken here. */
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        // Returning false tells the caller the key was not consumed, so its own handling goes on.
        return false;
    }
}
