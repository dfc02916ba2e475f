/*
 * Shows the live channels of one group from a stored connection in a vertical grid, for catch-up
 * browsing or, when a listener is given, for picking a channel. onCreate reads the connection and
 * group name from the arguments. onCreateView binds the views, sets up the header and starts a
 * background database query whose result goes to displayChannels. That method builds the adapter
 * and routes clicks either to the listener or to CatchupActivity. selectedPosition, kept up to
 * date by the grid's selection listener, lets handleKeyEvent move focus from the first row up to
 * the header's back button.
 */
package com.zalnotec.androidx.videoplayer.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.leanback.widget.OnChildViewHolderSelectedListener;
import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.libsdk.networking.AsyncTask2;
import com.zalnotec.androidx.videoplayer.MyApplication;
import com.zalnotec.androidx.videoplayer.activities.CatchupActivity;
import com.zalnotec.androidx.videoplayer.database.AppDatabase;
import com.zalnotec.androidx.videoplayer.models.ConnectionInfoModel;
import com.zalnotec.androidx.videoplayer.models.LiveChannelWithEpgModel;
import com.zalnotec.androidx.videoplayer.views.PageHeaderView;
import com.megatvplussmartv.main.purple.R;

import java.util.List;

import helpers.DialogCallbacks;

import helpers.DateFormatHelper;

import adapters.DialogHelper;

public class CatchupChannelFragment extends Fragment
{
    /**
     * Argument keys: newInstance stores the connection model as a parcelable and the group name as
     * a string under these keys, and onCreate reads them back.
     */
    public static final String ARG_PARAM1 = "param1";
    public static final String ARG_PARAM2 = "param2";
    public DialogCallbacks.ChannelSelectListener channelSelectListener;
    public Activity mContext;

    public ConnectionInfoModel connectionInfo;
    public String groupName;

    public PageHeaderView header;
    public VerticalGridView channelsGrid;
    public TextView textNoData;
    public ProgressBar progressBar;
    /**
     * Index of the grid row most recently selected, written by the selection listener in
     * displayChannels and read by handleKeyEvent; it stays 0 until the first selection.
     */
    public int selectedPosition;

    public CatchupChannelFragment() { }

    public static CatchupChannelFragment newInstance(ConnectionInfoModel param1, String param2, DialogCallbacks.ChannelSelectListener listener) {
        CatchupChannelFragment fragment = new CatchupChannelFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        // The listener goes into a field of this instance rather than the arguments, so it is not
        // restored with the fragment. A non-null listener puts the fragment in picker mode.
        fragment.channelSelectListener = listener;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.mContext = getActivity();
        // With no arguments, connectionInfo and groupName stay null, and loadChannels then skips
        // the query and leaves the grid as inflated.
        if (getArguments() != null) {
            connectionInfo = getArguments().getParcelable(ARG_PARAM1);
            groupName = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_catchup_channel, container, false);
        // bindViews must run before loadChannels, because setupHeader and the task's onPreExecute
        // use header and progressBar.
        bindViews(view);

        loadChannels();
        return view;
    }

    public final void bindViews(View v) {
        this.header = v.findViewById(R.id.header_view);
        this.channelsGrid = v.findViewById(R.id.recycler_channels);
        this.textNoData = v.findViewById(R.id.text_no_data);
        this.progressBar = v.findViewById(R.id.progressBar);
    }

    /**
     * Returns true only when it consumes the event: a D-pad up press while a channel item has
     * focus and row 0 is selected moves focus to the header's back button. For example, with
     * selectedPosition 3 it returns false and the caller handles the key.
     */
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_UP)
        {
            View v = mContext.getCurrentFocus();
            if (v != null && v.getId() == R.id.frame_catchup_channel_item && selectedPosition == 0) {
                header.btnBack.requestFocus();
                return true;
            }
        }

        return false;
    }

    private void loadChannels() {
        // The header is configured even when the query is skipped for missing arguments.
        setupHeader();
        if (connectionInfo != null && groupName != null) {
            new LoadChannelsTask().execute();
        }
    }

    @SuppressLint("StaticFieldLeak")
    public class LoadChannelsTask extends AsyncTask2<Void, Void> {
        public List<LiveChannelWithEpgModel> channels;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
            progressBar.requestFocus();
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            progressBar.setVisibility(View.GONE);
            displayChannels(channels);
        }

        @Override
        public Void doInBackground(Void... params) {
            // The listener chooses the query: without one the regular group query runs, with one
            // the picker variant runs. Both are filtered by the connection's uid and the group
            // name.
            if (channelSelectListener == null)
                channels = AppDatabase.getInstance(mContext).getChannelsWithEpgByGroup(connectionInfo.getUid(), groupName);
            else
                channels = AppDatabase.getInstance(mContext).getChannelsWithEpgByGroupForPicker(connectionInfo.getUid(), groupName);
            return null;
        }
    }

    public final void displayChannels(final List<LiveChannelWithEpgModel> channels) {
        // The UI work is posted to the main thread, so this method can be called from any thread.
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null list and an empty list both hide the grid and show the no-channel
                // message.
                if (channels != null && channels.size() > 0) {
                    channelsGrid.setVisibility(View.VISIBLE);
                    textNoData.setVisibility(View.GONE);

                    DialogHelper channelDialog = new DialogHelper(mContext, channels, new DialogHelper.ItemClickListener() {
                        @Override
                        public void onItemClick(DialogHelper.ViewHolder holder, int position) {
                            // position indexes the same list the adapter was built from, so
                            // get(position) returns the clicked channel.
                            if (channelSelectListener != null)
                                channelSelectListener.onChannelSelected(channels.get(position));
                            else {
                                Intent catchUpIntent = new Intent(mContext, CatchupActivity.class);
                                catchUpIntent.putExtra("connectionInfoModel", connectionInfo);
                                catchUpIntent.putExtra("currentlySelectedGroupName", groupName);
                                // The chosen channel is passed through the application object,
                                // while the intent carries only the connection and the group name.
                                MyApplication.getInstance().setLiveChannelWithEpgModel(channels.get(position));
                                startActivity(catchUpIntent);
                            }
                        }
                    });

                    // Get notified when the selected item changed.
                    channelsGrid.setOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
                        @Override
                        public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
                            super.onChildViewHolderSelected(parent, child, position, subposition);
                            // Selecting row 0 puts focus on that row's item view. The cast relies
                            // on every holder in this grid coming from DialogHelper.
                            if (position==0)
                                ((DialogHelper.ViewHolder)child).itemView.requestFocus();
                            selectedPosition = position;
                        }
                    });

                    // On TV devices the grid keeps its own layout with a single column. Elsewhere
                    // its layout manager is replaced by a plain vertical linear one.
                    if (DateFormatHelper.isTvDevice(mContext))
                        channelsGrid.setNumColumns(1);
                    else
                        channelsGrid.setLayoutManager(new LinearLayoutManager(mContext));

                    channelsGrid.setAdapter(channelDialog);
                    // Selecting row 0 after the adapter is set fires the selection listener above,
                    // which focuses the first item and resets selectedPosition to 0.
                    channelsGrid.setSelectedPosition(0);
                }
                else {
                    channelsGrid.setVisibility(View.GONE);
                    textNoData.setVisibility(View.VISIBLE);
                    textNoData.setText(mContext.getString(R.string.str_error_no_channel_found));
                    textNoData.requestFocus();
                }
            }
        });
    }

    public final void setupHeader() {
        // Only inside CatchupActivity does the header show the catch-up title and the activity's
        // headerDetail, with search and refresh hidden. In any other host the whole header is
        // hidden.
        if (mContext instanceof CatchupActivity)
        {
            header.textTitle.setText(mContext.getString(R.string.str_dashboard_catch_up));
            header.textDetail.setText(((CatchupActivity) mContext).headerDetail);
            header.btnSearch.setVisibility(View.GONE);
            header.btnRefresh.setVisibility(View.GONE);
        }
        else header.setVisibility(View.GONE);
    }
}
