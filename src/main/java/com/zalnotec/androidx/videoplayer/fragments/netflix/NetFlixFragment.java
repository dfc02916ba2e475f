package com.zalnotec.androidx.videoplayer.fragments.netflix;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.leanback.widget.ListRowPresenter;
import androidx.lifecycle.ViewModelProvider;

import com.megatvplussmartv.main.purple.R;
import com.zalnotec.androidx.videoplayer.models.ConnectionInfoModel;
import com.zalnotec.androidx.videoplayer.viewmodel.BrowserViewModel;

import common.ViewModelFactory;

/**
 * The dashboard's NUL layout (layout 20): the focused item's preview (NetflixChannelPreviewFragment)
 * over the rows of menu tiles, channels, movies and series (NetflixBrowseRow), which both read the
 * dashboard's BrowserViewModel. The rows are loaded from the database when the layout shows.
 */
public class NetFlixFragment extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    public static final String ROWS_TAG = "NetflixBrowseRow";
    public static final String PREVIEW_TAG = "NetflixChannelPreviewFragment";

    public ConnectionInfoModel connectionInfoModel;
    public String param2;

    public static NetFlixFragment newInstance(ConnectionInfoModel connectionInfoModel, String param2) {
        NetFlixFragment fragment = new NetFlixFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAM1, connectionInfoModel);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            connectionInfoModel = getArguments().getParcelable(ARG_PARAM1);
            param2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_netflix, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getChildFragmentManager().findFragmentByTag(ROWS_TAG) == null) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.netflix_preview_container, new NetflixChannelPreviewFragment(), PREVIEW_TAG)
                    .replace(R.id.netflix_rows_container, new NetflixBrowseRow(), ROWS_TAG)
                    .commitNow();
        }
        new ViewModelProvider(requireActivity(), ViewModelFactory.getInstance(requireActivity()))
                .get(BrowserViewModel.class).loadData();
    }

    private NetflixBrowseRow getRows() {
        return (NetflixBrowseRow) getChildFragmentManager().findFragmentByTag(ROWS_TAG);
    }

    /**
     * Back while a row below the first has focus brings focus to the first item of the first row
     * (and is used up); any other key is left to the dashboard.
     */
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        NetflixBrowseRow rows = getRows();
        if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_DOWN || rows == null
                || rows.getVerticalGridView() == null || rows.getSelectedPosition() <= 0) {
            return false;
        }
        ListRowPresenter.SelectItemViewHolderTask first = new ListRowPresenter.SelectItemViewHolderTask(0);
        first.setSmoothScroll(false);
        rows.setSelectedPosition(0, true, first);
        backUsed = true;
        return true;
    }

    /** The release of a Back that handleKeyEvent used up is used up too. */
    public boolean handleKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && backUsed) {
            backUsed = false;
            return true;
        }
        return false;
    }

    private boolean backUsed;
}
