/*
 * Wraps the L19 home in one more fragment layer for the L21 dashboard. The view is a single frame,
 * created in code with its own id. On the first view creation, that frame receives an
 * L19HomeFragment for the connection that this fragment was given.
 */
package com.zalnotec.androidx.videoplayer.fragments.l21;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.megatvplussmartv.main.purple.R;
import com.zalnotec.androidx.videoplayer.fragments.l19.L19HomeFragment;
import com.zalnotec.androidx.videoplayer.models.ConnectionInfoModel;

/**
 * The L21 home: the L19 home (preview over rows) whose preview also shows the configuration's
 * announcement and a QR code of its support page.
 */
public class PreviewFragmentL21 extends Fragment {

    public static PreviewFragmentL21 newInstance(ConnectionInfoModel connectionInfoModel) {
        PreviewFragmentL21 fragment = new PreviewFragmentL21();
        Bundle args = new Bundle();
        args.putParcelable("connectionInfoModel", connectionInfoModel);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The id lets the child transaction below place the home into this frame.
        FrameLayout frame = new FrameLayout(inflater.getContext());
        frame.setId(R.id.l21_home_container);
        return frame;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only on the first creation; once restored, the existing child is kept instead of adding
        // a second one on top.
        if (getChildFragmentManager().findFragmentById(R.id.l21_home_container) == null) {
            // Without arguments, the model is null and the home fragment is created with null.
            ConnectionInfoModel model = getArguments() == null ? null : getArguments().getParcelable("connectionInfoModel");
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.l21_home_container, L19HomeFragment.newInstance(model))
                    .commitNow();
        }
    }
}
