/*
 * Shows a list of catch-up programmes in a leanback grid and plays the chosen one as a timeshift
 * stream. The list arrives through the fragment arguments set by newInstance, is read back in
 * onCreate, and is bound in onCreateView once the views are found. An item click stores the list
 * in the application object and passes the show to playCatchup. playCatchup derives a duration and
 * start string, builds a URL with buildCatchupUrl, and opens it in an external app or in
 * VideoPlayerActivity. The host activity must be a CatchupActivity, which supplies the connection
 * info and takes focus back in handleKeyEvent.
 */
package com.zalnotec.androidx.videoplayer.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.leanback.widget.OnChildViewHolderSelectedListener;
import androidx.leanback.widget.VerticalGridView;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zalnotec.androidx.videoplayer.MyApplication;
import com.zalnotec.androidx.videoplayer.activities.CatchupActivity;
import com.zalnotec.androidx.videoplayer.activities.FetchDataActivity;
import com.zalnotec.androidx.videoplayer.activities.VideoPlayerActivity;
import com.zalnotec.androidx.videoplayer.models.CatchupShowModel;
import com.zalnotec.androidx.videoplayer.models.ConnectionInfoModel;
import com.zalnotec.androidx.videoplayer.models.PlayerModel;
import com.zalnotec.androidx.videoplayer.models.mode_code.ModelServerinfo;
import com.zalnotec.androidx.videoplayer.utils.UtilMethods;
import com.zalnotec.androidx.videoplayer.viewmodel.VideoViewModelFactory;
import com.zalnotec.androidx.videoplayer.viewmodel.PackageUtils;
import com.megatvplussmartv.main.purple.R;

import java.util.ArrayList;

import helpers.DateFormatHelper;
import common.PlayerPrefKeys;
import common.ThemeResources;
import adapters.DialogCallbacks;

public class CatchupShowsFragment extends Fragment {

    public static final String TAG = "CatchupShowsFragment";

    public static final String ARG_PARAM1 = "param1";

    public static final String ARG_DATA_ARRAY = "dataArray";

    /**
     * Filled from the ARG_DATA_ARRAY argument in onCreate; stays null when the fragment has no
     * arguments, which makes showShows show the empty-state text.
     */
    public ArrayList<CatchupShowModel> catchupList;
    public String param1;

    public VerticalGridView recyclerView;
    public ProgressBar progressBar;
    public TextView textNoData;

    /**
     * Set in onCreate by casting the host activity; every UI and playback step in this class goes
     * through it.
     */
    public CatchupActivity catchupActivity;
    public PackageUtils viewModel;

    /**
     * handleKeyEvent only hands focus upward while this is 0, its default value.
     */
    public int focusState;


    /**
     * Packs both values into the arguments bundle so they can be read back in onCreate, including
     * after the system recreates the fragment.
     */
    public static CatchupShowsFragment newInstance(String param1, ArrayList<CatchupShowModel> param2) {
        CatchupShowsFragment fragment = new CatchupShowsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putParcelableArrayList(ARG_DATA_ARRAY, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public CatchupShowsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if the fragment is attached to any other activity
        // type.
        catchupActivity = (CatchupActivity) getActivity();
        if (getArguments() != null) {
            param1 = getArguments().getString(ARG_PARAM1);
            catchupList = getArguments().getParcelableArrayList(ARG_DATA_ARRAY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.fragment_catchup_shows, container, false);
        // findViews must run before showShows, which touches recyclerView and textNoData straight
        // away.
        findViews(view);
        initViewModel();
        showShows(catchupList);
        return view;
    }

    /**
     * The ViewModel is scoped to the host activity, so fragments of the same activity that ask for
     * PackageUtils get the same instance.
     */
    private void initViewModel() {
        VideoViewModelFactory videoViewModelFactory = new VideoViewModelFactory();
        viewModel = ViewModelProviders.of(requireActivity(), videoViewModelFactory).get(PackageUtils.class);
    }

    /**
     * Rebuilds the grid's adapter on every call, so calling it again replaces the shown list;
     * runOnUiThread lets it be called from a background thread and runs at once if already on the
     * UI thread.
     */
    public final void showShows(final ArrayList<CatchupShowModel> mList) {
        catchupActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mList != null && mList.size() > 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    textNoData.setVisibility(View.GONE);
                    DialogCallbacks itemAdapter = new DialogCallbacks(catchupActivity, mList, false, new DialogCallbacks.ItemListener() {
                        @Override
                        public void onItemClick(DialogCallbacks.ItemHolder holder, int position) {

                            // The full list, not just the clicked item, is stored so later screens
                            // can reach neighbouring shows; position is passed on with it.
                            MyApplication.getInstance().setCatchupList(mList);
                            playCatchup(mList.get(position), position);

                        }

                        @Override
                        public void onItemBind(DialogCallbacks.ItemHolder itemHolder, int position) {

                        }
                    });
                    recyclerView.setOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
                        @Override
                        public void onChildViewHolderSelected(@NonNull RecyclerView parent, @Nullable RecyclerView.ViewHolder child, int position, int subposition) {
                            super.onChildViewHolderSelected(parent, child, position, subposition);
                            Log.d("herere", "onChildViewHolderSelectedherereshows: " + position);
                        }
                    });
                    // On TV the grid keeps its own layout manager with a single column; elsewhere
                    // it is replaced by a plain vertical LinearLayoutManager.
                    if (DateFormatHelper.isTvDevice(catchupActivity)) {
                        recyclerView.setNumColumns(1);
                    } else {
                        recyclerView.setLayoutManager(new LinearLayoutManager(catchupActivity));
                    }
                    recyclerView.setAdapter(itemAdapter);
                    // Starts selection on the first show so D-pad focus has a defined target once
                    // the list appears.
                    recyclerView.setSelectedPosition(0);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    textNoData.setVisibility(View.VISIBLE);
                    textNoData.setText("No Shows Found.");
                    // Focusing the message keeps a focusable target on screen when there is no
                    // list to move through.
                    textNoData.requestFocus();
                }

            }
        });

    }


    private void findViews(View view) {
        recyclerView = view.findViewById(R.id.recycler_category);
        textNoData = view.findViewById(R.id.text_no_data);
        progressBar = view.findViewById(R.id.progressBar);

    }


    /**
     * Returns true only when the event is consumed; the caller should handle the key itself on
     * false. Key-up events and every key other than DPAD_UP return false.
     */
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }

        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                if (catchupActivity.getCurrentFocus() != null) {
                    // Moving up from a show item hands focus back to the catchup list of the parent screen
                    if ((catchupActivity.getCurrentFocus().getId() == R.id.frame_catchup_show_item) && (focusState == 0)) {
                        // If the parent is not a CatchupViewpagerFragment, the UP key is still
                        // consumed but focus does not move.
                        if (this.getParentFragment() instanceof CatchupViewpagerFragment) {
                            CatchupViewpagerFragment catchupViewpagerFragment = (CatchupViewpagerFragment) getParentFragment();
                            catchupViewpagerFragment.catchupActivity.catchupList.requestFocus();
                        }
                        return true;
                    }
                }
                return false;
            }
        }
        return false;
    }

    /**
     * Does nothing when the model is null, when either timestamp is -1, when the activity has no
     * connection info, or when the built URL lacks "http".
     */
    public final void playCatchup(CatchupShowModel catchupShowModel, final int position) {
        // Holds either one of the internal player keys or, as used further down, a package name
        // for an external player.
        String what = MyApplication.getInstance().getPrefManager().getSelectedPlayer();
        if (catchupShowModel != null) {

            UtilMethods.log("catchplay12_", String.valueOf(catchupShowModel));

            // Timestamps are parsed from their string form, so a non-numeric value throws
            // NumberFormatException here.
            long startTimeStamp1 = Long.parseLong(String.valueOf(catchupShowModel.getStart_timestamp()));
            long endTimeStamp1 = Long.parseLong(String.valueOf(catchupShowModel.getStop_timestamp()));
            if (startTimeStamp1 != -1 && endTimeStamp1 != -1) {
                long startTimeStamp = Long.parseLong(String.valueOf(catchupShowModel.getStart_timestamp()));
                long endTimeStamp = Long.parseLong(String.valueOf(catchupShowModel.getStop_timestamp()));
                // Integer division by 60: timestamps 1,700,000 and 1,703,600 differ by 3600 and
                // give 60; a gap of 3599 gives 59.
                long mediaLength = (endTimeStamp - startTimeStamp) / 60;
                // Reformats the start time from yyyy-MM-dd HH:mm:ss to yyyy-MM-dd:HH-mm, dropping
                // the seconds, which is the form placed in the timeshift URL.
                String mStart = UtilMethods.convertDateFormat(catchupShowModel.getStart(),
                        "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd:HH-mm");

                UtilMethods.log("catchplay12_duration", String.valueOf(mediaLength));
                UtilMethods.log("catchplay12_startTime", String.valueOf(mStart));

                if (catchupActivity.connectionInfoModel != null) {

                    String catchUpUrl = buildCatchupUrl(catchupActivity.connectionInfoModel, catchupShowModel, mStart, mediaLength);

                    if (catchUpUrl.contains("http") || catchUpUrl.contains("https")) {
                        // An installed ThemeResources.EXTERNAL_PLAYER_PACKAGE takes precedence
                        // over the selected-player preference.
                        if (DateFormatHelper.isPackageInstalled(catchupActivity, ThemeResources.EXTERNAL_PLAYER_PACKAGE)) {
                            openExternalPlayer(catchUpUrl, ThemeResources.EXTERNAL_PLAYER_PACKAGE);

                        } else {
                            if (what.equals(PlayerPrefKeys.INTERNAL_PLAYER_PRIMARY) || what.equals(PlayerPrefKeys.INTERNAL_PLAYER_SECONDARY) ||
                                    what.equals(PlayerPrefKeys.INTERNAL_PLAYER_TERTIARY)
                            ) {
                                PlayerModel playerModel = new PlayerModel();
                                playerModel.setMedia_name(catchupShowModel.getProgramTitle());
                                playerModel.setMedia_url(catchUpUrl);
                                playerModel.setWhat(what);
                                Intent intent = new Intent(catchupActivity, VideoPlayerActivity.class);
                                intent.putExtra("player_model", playerModel);
                                intent.putExtra("whatfrom", "catchup");
                                Bundle bundle = new Bundle();
                                // The connection info travels as JSON inside a nested bundle under
                                // "bundledata", next to the stream id and list position.
                                bundle.putString("connectionInfoModel1", new Gson().toJson(catchupActivity.connectionInfoModel));
                                intent.putExtra("bundledata", bundle);
                                intent.putExtra("Stream_ids", catchupShowModel.getStream_id());
                                intent.putExtra("catchUpPosition", position);
                                catchupActivity.startActivity(intent);
                            } else {
                                // Any preference value that is not one of the three internal
                                // player keys is used as the package name of the app to open.
                                openExternalPlayer(catchUpUrl, what);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * A null URL is ignored; otherwise the app named by packageName is asked to open it.
     */
    public final void openExternalPlayer(String url, String packageName) {
        if (url != null) {
            DateFormatHelper.openWithPackage(catchupActivity, packageName, url);
        }

    }

    /**
     * Picks one of four URL shapes: the timeshift preference chooses between the PHP query form
     * and the path form, and code login chooses the credential source. With base B, user u,
     * password p, stream 42, duration 60 and start S, the path form gives
     * B/timeshift/u/p/60/S/42.ts and the PHP form gives
     * B/streaming/timeshift.php?username=u&password=p&stream=42&start=S&duration=60.
     */
    public static String buildCatchupUrl(ConnectionInfoModel connectionInfoModel, CatchupShowModel catchupShowModel, String mStartTime, long mDuration) {

        if (MyApplication.getInstance().getPrefManager().isTimeshiftPhpFormat()) {

            String url;
            if (FetchDataActivity.isCodeLogin(connectionInfoModel)) {
                Gson gson = new Gson();
                // For code login the base URL comes from the live TV entry of the server info
                // parsed from the stored JSON, and the credentials from the FetchDataActivity
                // helpers rather than the model's own fields.
                ModelServerinfo modelServerinfo = gson.fromJson(connectionInfoModel.getCodelogindata(), ModelServerinfo.class);
                url = modelServerinfo.getServerInfo().getLivetv().getUrl() +
                        "/streaming/timeshift.php?username=" + FetchDataActivity.getLoginUsername(false, connectionInfoModel) +
                        "&password=" + FetchDataActivity.getLoginPassword(false, connectionInfoModel) +
                        "&stream=" + catchupShowModel.getStream_id() + "&start=" + mStartTime + "&duration=" + mDuration;
            } else {
                // Without code login, the base URL and credentials come straight from the
                // connection model and are concatenated as they are.
                url = connectionInfoModel.getDomain_url() +
                        "/streaming/timeshift.php?username=" + connectionInfoModel.getUsername() +
                        "&password=" + connectionInfoModel.getPassword() +
                        "&stream=" + catchupShowModel.getStream_id() + "&start=" + mStartTime + "&duration=" + mDuration;
            }
            return url;
        } else {
            String url;
            if (FetchDataActivity.isCodeLogin(connectionInfoModel)) {
                Gson gson = new Gson();
                ModelServerinfo modelServerinfo = gson.fromJson(connectionInfoModel.getCodelogindata(), ModelServerinfo.class);
                url = modelServerinfo.getServerInfo().getLivetv().getUrl() +
                        "/timeshift/" + FetchDataActivity.getLoginUsername(false, connectionInfoModel) +
                        "/" + FetchDataActivity.getLoginPassword(false, connectionInfoModel) + "/" + mDuration + "/" + mStartTime + "/" + catchupShowModel.getStream_id() + ".ts";
            } else {
                url = connectionInfoModel.getDomain_url() +
                        "/timeshift/" + connectionInfoModel.getUsername() +
                        "/" + connectionInfoModel.getPassword() + "/" + mDuration + "/" + mStartTime + "/" + catchupShowModel.getStream_id() + ".ts";
            }
            return url;
        }
    }

    /**
     * Builds the same four URL shapes as buildCatchupUrl, but takes the stream id as a string, so
     * callers without a CatchupShowModel can use it.
     */
    public static String buildTimeshiftUrl(ConnectionInfoModel connectionInfoModel, String streamID, String mStartTime, long mDuration) {
        if (MyApplication.getInstance().getPrefManager().isTimeshiftPhpFormat()) {
            String url = "";
            if (FetchDataActivity.isCodeLogin(connectionInfoModel)) {
                Gson gson = new Gson();
                ModelServerinfo modelServerinfo = gson.fromJson(connectionInfoModel.getCodelogindata(), ModelServerinfo.class);
                url = modelServerinfo.getServerInfo().getLivetv().getUrl() +
                        "/streaming/timeshift.php?username=" + FetchDataActivity.getLoginUsername(false, connectionInfoModel) +
                        "&password=" + FetchDataActivity.getLoginPassword(false, connectionInfoModel) +
                        "&stream=" + streamID + "&start=" + mStartTime + "&duration=" + mDuration;
            } else {
                url = connectionInfoModel.getDomain_url() +
                        "/streaming/timeshift.php?username=" + connectionInfoModel.getUsername() +
                        "&password=" + connectionInfoModel.getPassword() +
                        "&stream=" + streamID + "&start=" + mStartTime + "&duration=" + mDuration;
            }
            return url;
        } else {
            String url = "";
            if (FetchDataActivity.isCodeLogin(connectionInfoModel)) {
                Gson gson = new Gson();
                ModelServerinfo modelServerinfo = gson.fromJson(connectionInfoModel.getCodelogindata(), ModelServerinfo.class);
                url = modelServerinfo.getServerInfo().getLivetv().getUrl() +
                        "/timeshift/" + FetchDataActivity.getLoginUsername(false, connectionInfoModel) +
                        "/" + FetchDataActivity.getLoginPassword(false, connectionInfoModel) + "/" + mDuration + "/" + mStartTime + "/" + streamID + ".ts";
            } else {
                url = connectionInfoModel.getDomain_url() +
                        "/timeshift/" + connectionInfoModel.getUsername() + "/" + connectionInfoModel.getPassword() + "/" + mDuration + "/" + mStartTime + "/" + streamID + ".ts";
            }
            return url;
        }
    }
}
