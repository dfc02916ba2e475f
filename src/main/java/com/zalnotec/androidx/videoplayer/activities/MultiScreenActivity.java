/*
 * Runs a multi-screen live TV grid. A startup check chosen by the connection type leads to a
 * layout choice, which adds that many focusable cells to a FlowLayout; each cell hosts a
 * MultiScreenFragment keyed by the cell's view id. Picking an empty cell opens a channel picker in
 * an overlay container, and the chosen channel goes into that cell by replacing its fragment. When
 * a cell's stream starts, an EventBus event moves the cell's player view into a full-screen
 * container and shows channel and EPG info for five seconds. The static selected and focused ids
 * and the list of cells holding a channel are the state these paths share.
 */
package com.zalnotec.androidx.videoplayer.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.libsdk.networking.AsyncTask2;
import com.zalnotec.androidx.videoplayer.MyApplication;
import com.zalnotec.androidx.videoplayer.database.AppDatabase;
import com.zalnotec.androidx.videoplayer.fragments.CatchupChannelFragment;
import com.zalnotec.androidx.videoplayer.fragments.LiveCategoryFragment;
import com.zalnotec.androidx.videoplayer.fragments.MultiScreenFragment;
import com.zalnotec.androidx.videoplayer.models.ConnectionInfoModel;
import com.zalnotec.androidx.videoplayer.models.EPGModel;
import com.zalnotec.androidx.videoplayer.models.LiveChannelModel;
import com.zalnotec.androidx.videoplayer.models.LiveChannelWithEpgModel;
import com.zalnotec.androidx.videoplayer.models.XstreamUserInfoModel;
import com.zalnotec.androidx.videoplayer.utils.UtilMethods;
import com.zalnotec.androidx.videoplayer.views.FlowLayout;
import com.zalnotec.androidx.videoplayer.views.WDate;
import com.zalnotec.androidx.videoplayer.views.WDigitalClock;
import com.megatvplussmartv.main.purple.R;

import java.util.TimeZone;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Random;

import helpers.DateFormatHelper;
import helpers.DialogCallbacks;
import helpers.DialogHelper;

import analytics.EventTracker;

import adapters.PopupMenuAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import base.BaseActivity;

/**
 * Also serves as the click listener for the full-screen layout and the info panel, both registered
 * in bindViews.
 */
public class MultiScreenActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Counter for cell ids, incremented before each use, so the first cell gets id 1. The ids
     * double as fragment container ids, and the counter is never reset, so later layout choices
     * keep counting upward.
     */
    private int nextViewId=0;
    /**
     * Static, so it is shared by every instance of this activity; -1 means no cell is chosen. It
     * is set when the picker opens and when a stream starts, and channelSelectionListener ignores
     * a pick while it is still -1.
     */
    public static int selectedContainerId=-1;
    /**
     * Updated on focus gain, picker open, cell click and stream start; nothing in this class reads
     * it back.
     */
    public static int focusedContainerId=-1;
    /**
     * Ids of cells that currently hold a channel. The popup menu's entries and a cell click's
     * action depend on it. Adds are guarded against duplicates, and "stop media" removes the id.
     */
    private ArrayList<Integer> openedContainerIds=new ArrayList<>();

    public ConnectionInfoModel connectionInfoModel;
    private PopupWindow popupWindow;
    /**
     * Self reference set in onCreate and used as the Context for dialogs, inflation and intents,
     * including from inner classes.
     */
    public MultiScreenActivity activity;
    /**
     * The fragment in the overlay container (category picker or group channel list), or null when
     * the overlay is closed; Back and key handling branch on its type.
     */
    private Fragment currentFragment;
    private FragmentManager fragmentManager;

    private static final String TAG = "MultiScreenActivity";
    private FlowLayout flowLayout;
    private FrameLayout extraFragmentContainer;
    private TextView channelNameView, channelNumberView, currentEpgTimeView, currentEpgNameView, epgDescriptionView, nextEpgNameView, nextEpgTimeView, secondNextEpgNameView, secondNextEpgTimeView, unusedTextView , noEpgView;
    private View lastFocusedView;
    private ImageView channelLogoView;

    private WDate liveDateView;
    private WDigitalClock liveClockView;
    private LinearLayout epgDetailsLayout;
    private ProgressBar epgProgressBar;

    /**
     * Formats EPG start and end times; initData builds it and applies the time zone from
     * preferences.
     */
    private SimpleDateFormat timeFormat;
    private FrameLayout fullScreenLayout,parentFullScreenLayout;
    private RelativeLayout infoLayout;
    /**
     * True while a cell's player view sits in fullScreenLayout; this makes Back restore the grid
     * instead of offering to exit.
     */
    private boolean isPlayingOnBigScreen;
    /**
     * The grid cell whose child view was moved into the full-screen container;
     * restoreFromBigScreen puts the view back into this cell.
     */
    private View lastLargePlayerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_screen);
        activity = this;
        UtilMethods.setupWindow(this);

        // Views are bound before initData so flowLayout and the info views exist before any
        // startup dialog callback adds cells.
        bindViews();
        initData();

        EventTracker.getInstance().logEvent("ACTIVITY ", "Multi-Screen");
    }

    private void bindViews() {
        flowLayout = findViewById(R.id.flowLayout);
        extraFragmentContainer = findViewById(R.id.extra_fragment_container);
        fullScreenLayout = findViewById(R.id.full_screen_layout);
        parentFullScreenLayout = findViewById(R.id.parent_full_screen_layout);
        infoLayout = findViewById(R.id.rl_info);
        liveDateView = findViewById(R.id.live_date);
        liveClockView = findViewById(R.id.live_clock);

        channelNameView = findViewById(R.id.live_classic_channel_name);
        channelNumberView = findViewById(R.id.live_full_channel_no);
        channelLogoView = findViewById(R.id.live_full_channel_logo);

        epgDetailsLayout = findViewById(R.id.ll_epg_details);
        currentEpgTimeView = findViewById(R.id.live_classic_current_epg_time);
        currentEpgNameView = findViewById(R.id.live_classic_current_epg_name);
        epgDescriptionView = findViewById(R.id.live_classic_current_epg_description);
        epgProgressBar = findViewById(R.id.live_classic_epg_progress);
        nextEpgTimeView = findViewById(R.id.live_classic_next_epg_time);
        nextEpgNameView = findViewById(R.id.live_classic_next_epg_name);
        secondNextEpgTimeView = findViewById(R.id.live_classic_sec_next_epg_time);
        secondNextEpgNameView = findViewById(R.id.live_classic_sec_next_epg_name);
        noEpgView = findViewById(R.id.live_classic_no_epg);
        fullScreenLayout.setOnClickListener(this);
        infoLayout.setOnClickListener(this);
    }

    private void initData() {
        timeFormat= DateFormatHelper.createTimeFormat(activity);
        // The time zone comes from the saved preference rather than the device, so EPG times
        // follow the user's chosen zone.
        timeFormat.setTimeZone(TimeZone.getTimeZone(MyApplication.getInstance().getPrefManager().getTimeZoneId()));
        fragmentManager = getSupportFragmentManager();

        // The connection arrives with the launching intent; if it is missing,
        // showMultiInstructionDialog only logs and no cells are created.
        connectionInfoModel = getIntent().getParcelableExtra("connectionInfoModel");
        // Cells appear only after this dialog flow reaches chooseLayout; for a connection type
        // other than portal, onestream or playlist, nothing further happens here.
        showMultiInstructionDialog();

    }
    /**
     * Each Back press undoes one layer, checked in this order: group channel list back to the
     * category picker, picker closed, info panel hidden, full screen returned to the grid, and
     * finally the exit dialog.
     */
    @Override
    public void onBackPressed() {
        if (currentFragment instanceof CatchupChannelFragment) {
            openLiveChannelList(selectedContainerId);
        }else if(currentFragment instanceof LiveCategoryFragment){
            closeLiveChannelList();
        } else if(infoLayout.getVisibility()==View.VISIBLE){
            infoLayout.setVisibility(View.GONE);
            fullScreenLayout.requestFocus();
        }else if (isPlayingOnBigScreen){
            // lastFocusedView is the cell last clicked, so focus returns to it before its player
            // view is moved back.
            if (lastFocusedView!=null){
                lastFocusedView.requestFocus();
            }
            restoreFromBigScreen();
        }else {
            showExitDialog();
        }
    }

    /**
     * Handles the two views registered in bindViews; other views never reach this method.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id==R.id.full_screen_layout){
            infoLayout.setVisibility(View.VISIBLE);
            infoLayout.requestFocus();
            // Hides the panel 5000 ms later. An earlier pending hide is not cancelled, so clicks
            // at 0 s and 3 s still hide the panel at 5 s.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    infoLayout.setVisibility(View.GONE);
                }
            },5000);

        }else if (id==R.id.rl_info){
            infoLayout.setVisibility(View.GONE);
            // Focus goes back to the full-screen layout so the next D-pad center press can reopen
            // the panel.
            fullScreenLayout.requestFocus();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        UtilMethods.log("click123_", String.valueOf(currentFragment));
        // While the category picker shows its no-arrangement layout, every key except D-pad center
        // is consumed (returns true) and never reaches super; center passes through.
        if (currentFragment instanceof LiveCategoryFragment) {
            if (keyCode != KeyEvent.KEYCODE_DPAD_CENTER &&
                    ((LiveCategoryFragment) currentFragment).noArrangementLayout.getVisibility() == View.VISIBLE) {
                UtilMethods.log("click123_", "onKeyDown");
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume(){
        super.onResume();
        Log.e(TAG, "onResume: called");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with unregister in onStop, so onVideoAddedEvent is delivered only between onStart
        // and onStop.
        EventBus.getDefault().register(this);
        EventTracker.getInstance().startTracking();

    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        EventTracker.getInstance().trackEvent("Multiscreen" , "EXO");
    }

    /**
     * Builds one grid cell. Its view id is also the fragment container id, so
     * findFragmentById(viewId) returns the cell's fragment. It is focusable in touch mode so both
     * D-pad and touch can focus it.
     */
    private View createScreenFrame(int viewId) {
        FrameLayout frameLayout = new FrameLayout(this);
        frameLayout.setBackgroundResource(R.drawable.bg_multi_player);
        frameLayout.setFocusable(true);
        frameLayout.setFocusableInTouchMode(true);
        frameLayout.setId(viewId);

        frameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e(TAG, "onClick: frameLayout " + frameLayout.getId() );
                // Recorded so Back can return focus to this cell after leaving full screen.
                lastFocusedView = frameLayout;
                onFlowFragmentClick(viewId);
            }
        });

        frameLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Returning true consumes the long press, so no click follows it.
                showPopupMenuAt(view,viewId);
                return true;
            }
        });

        // Focus changes are forwarded only when the cell holds a MultiScreenFragment; gaining
        // focus also updates focusedContainerId.
        frameLayout.setOnFocusChangeListener((view, hasFocus) -> {
            Log.e(TAG, "onFocusChange: called---"+hasFocus );
            Fragment fragment = fragmentManager.findFragmentById(viewId);
            if (fragment instanceof MultiScreenFragment){
                if (hasFocus){
                    focusedContainerId=viewId;
                    ((MultiScreenFragment) fragment).onFocused();
                }else {
                    ((MultiScreenFragment) fragment).onUnfocused();
                }
            }
        });

        return frameLayout;
    }

    private void addScreen() {
        // Incremented first, so ids run 1..n in creation order; a fourth call on a fresh activity
        // gives id 4.
        nextViewId++;
        flowLayout.addView(createScreenFrame(nextViewId), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The cell must be in the view tree before a fragment can go into it.
        addMultiScreenFragment(nextViewId, null);
    }

    /**
     * Records the target cell, shows the overlay and replaces whatever it holds with a new
     * category picker wired to channelSelectionListener. commit() is asynchronous, so the fragment
     * attaches on a later frame.
     */
    public void openLiveChannelList(int containerId) {
        Log.e(TAG, "openLiveChannelList: called" );
        selectedContainerId=containerId;
        focusedContainerId=containerId;
        extraFragmentContainer.setVisibility(View.VISIBLE);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        currentFragment  = LiveCategoryFragment.newInstance(connectionInfoModel, "multi_screen", channelSelectionListener, false);
        transaction.replace(R.id.extra_fragment_container, currentFragment, currentFragment.getClass().getName());
        transaction.commit();
    }

    private void closeLiveChannelList() {
        // The overlay is hidden and its views removed before the fragment itself is taken out.
        extraFragmentContainer.setVisibility(View.GONE);
        extraFragmentContainer.removeAllViews();
        // Finds whichever fragment occupies the overlay, picker or group list, so either can be
        // removed by this method.
        Fragment picker = fragmentManager.findFragmentById(R.id.extra_fragment_container);
        if (picker != null) fragmentManager.beginTransaction().remove(picker).commit();
        // Clearing it returns Back and key handling to grid behaviour.
        currentFragment = null;
    }

    /**
     * Shared by the category picker and the group channel list, so a pick in either lands in the
     * cell stored in selectedContainerId.
     */
    private final DialogCallbacks.ChannelSelectListener channelSelectionListener = new DialogCallbacks.ChannelSelectListener() {
        @Override
        public void onChannelSelected(LiveChannelWithEpgModel channel) {
            // The overlay is closed before the cell's fragment is replaced.
            closeLiveChannelList();
            if (selectedContainerId!=-1){
                if (!openedContainerIds.contains(selectedContainerId)) openedContainerIds.add(selectedContainerId);
                addMultiScreenFragment(selectedContainerId, channel);
            }
        }

        @Override
        public void onGroupSelected(String groupName) {
            // Swaps the overlay to the group's channel list under the same listener; Back from it
            // reopens the category picker for the same cell.
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            currentFragment = CatchupChannelFragment.newInstance(connectionInfoModel, groupName, channelSelectionListener);
            transaction.replace(R.id.extra_fragment_container, currentFragment, currentFragment.getClass().getName());
            transaction.commit();
        }
    };

    /**
     * Replaces the cell's fragment; a null channel gives an empty cell. maxCol is random from 2 to
     * 10, because nextInt(9) yields 0..8 and 2 is added.
     */
    private Fragment addMultiScreenFragment(int viewId, LiveChannelWithEpgModel channel) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        int maxCol = new Random().nextInt(9) + 2;
        MultiScreenFragment multiScreenFragment = MultiScreenFragment.newInstance(viewId, channel,
                new MultiScreenFragment.ScreenCallback() {
                    @Override
                    public void onPopupRequested(View anchorView, int viewId) {
                        showPopupMenuAt(anchorView, viewId);
                    }

                    @Override
                    public void onScreenClick(int viewId) {
                        onFlowFragmentClick(viewId);
                        Log.e(TAG, "onfragclick:id: "+viewId );
                    }
                }, maxCol);

        // replace drops any earlier fragment in this cell, so changing or stopping media discards
        // the previous player.
        transaction.replace(viewId, multiScreenFragment, "");
        // commitNow attaches the fragment synchronously, so findFragmentById on this cell works
        // right after the call returns.
        transaction.commitNow();

        return multiScreenFragment;
    }

    private void showPopupMenu(final View anchorView, final int viewId) {
        // Dismisses any earlier popup so only one is shown at a time.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }

        LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View popupView = inflater.inflate(R.layout.layout_popup, null);

        RecyclerView recyclerView = popupView.findViewById(R.id.recycler_popup);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));

        int width = (int) activity.getResources().getDimension(R.dimen.popup_dialog_width);
        // The last argument makes the popup focusable, so D-pad input goes to its list while it is
        // open.
        popupWindow = new PopupWindow(popupView, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        ArrayList<String> items = new ArrayList<>();
        // A cell holding a channel gets four actions plus Close; an empty cell gets Add plus
        // Close.
        if (openedContainerIds.contains(viewId)) {
            items.add(activity.getString(R.string.multi_do_full_screen));
            items.add(activity.getString(R.string.multi_change_media));
            items.add(activity.getString(R.string.multi_stop_media));
            items.add(activity.getString(R.string.change_aspect_ratio));
        } else {
            items.add(activity.getString(R.string.multi_add_media));
        }
        items.add(activity.getString(R.string.popup_close));

        PopupMenuAdapter adapter = new PopupMenuAdapter(activity, items, new PopupMenuAdapter.PopupItemClickListener() {
            @Override
            public void onItemClick(PopupMenuAdapter.PopupViewHolder holder, int position) {
                // Actions are matched by their displayed text, so the labels must stay distinct.
                // Close matches no branch and only dismisses.
                String selected = items.get(position);

                if (selected.equals(activity.getString(R.string.multi_add_media))) {
                    openLiveChannelList(viewId);
                } else if (selected.equals(activity.getString(R.string.multi_change_media))) {
                    openLiveChannelList(viewId);
                } else if (selected.equals(activity.getString(R.string.change_aspect_ratio))) {
                    Fragment fragment = fragmentManager.findFragmentById(viewId);
                    if (fragment != null) {
                        ((MultiScreenFragment) fragment).changeAspectRatio();
                    }
                } else if (selected.equals(activity.getString(R.string.multi_stop_media))) {
                    // Integer.valueOf makes this remove by value; remove(int) would treat viewId
                    // as a list index.
                    openedContainerIds.remove(Integer.valueOf(viewId));
                    // Replacing the fragment with a null channel empties the cell, and the cell
                    // then offers Add again.
                    addMultiScreenFragment(viewId, null);
                } else if (selected.equals(activity.getString(R.string.multi_do_full_screen))) {
                    // Full screen here opens a separate activity with this cell's channel and the
                    // connection, rather than the in-activity big screen.
                    Fragment fragment = fragmentManager.findFragmentById(viewId);
                    activity.startActivity(new Intent(activity, StandaloneActivity.class)
                    .putExtra("liveChannelWithEpgModel",((MultiScreenFragment) fragment).getChannelModel())
                    .putExtra("connectionInfoModel", activity.connectionInfoModel));
                }

                popupWindow.dismiss();
            }
        });

        recyclerView.setAdapter(adapter);

        if (popupWindow != null && anchorView != null) {
            // The popup drops 100 px to the right and is lifted by half the anchor height: for a
            // 300 px tall cell, yOffset is -150, so it starts at the cell's vertical middle.
            int xOffset = 100;
            int yOffset = -(anchorView.getHeight() / 2);
            popupWindow.showAsDropDown(anchorView, xOffset, yOffset);
        }
    }


    /**
     * For a cell with a channel, focuses it, or opens the standalone player when its fragment is
     * already full screen; for an empty cell, opens the picker aimed at it.
     */
    private void onFlowFragmentClick(int viewId){
        Log.e(TAG, "onFlowFragmentClick: called:"+viewId );
        if (openedContainerIds.contains(viewId)) {
            focusedContainerId=viewId;
            MultiScreenFragment fragment = (MultiScreenFragment) fragmentManager.findFragmentById(viewId);
            if (!fragment.isFullScreen()){
                findViewById(viewId).requestFocus();
                fragment.onFocused();
            }else {
                activity.startActivity(new Intent(activity, StandaloneActivity.class)
                        .putExtra("liveChannelWithEpgModel",fragment.getChannelModel())
                        .putExtra("connectionInfoModel", activity.connectionInfoModel));
            }
        } else {
            openLiveChannelList(viewId);
        }
    }

    /**
     * Moves the cell's first child into fullScreenLayout and tells the fragment in
     * selectedContainerId to enter full screen. onVideoAdded sets lastLargePlayerView and
     * selectedContainerId before calling this.
     */
    private void playOnBigScreen(){
        if (lastLargePlayerView != null) {
            if (fullScreenLayout != null) {
                // Clears any view left from an earlier big-screen session first.
                fullScreenLayout.removeAllViews();
            }

            Log.e(TAG, "playOnBigScreen: lastLargePlayerView is not null " );

            // Move the player view out of its grid cell into the full-screen container
            View videoView = ((ViewGroup) lastLargePlayerView).getChildAt(0);
            Log.e(TAG, "playOnBigScreen: "+((ViewGroup) lastLargePlayerView).getChildCount() );
            ((ViewGroup) lastLargePlayerView).removeAllViews();
            parentFullScreenLayout.setVisibility(View.VISIBLE);
            if (videoView != null) {
                fullScreenLayout.addView(videoView);
            }
            // From here Back routes to restoreFromBigScreen.
            isPlayingOnBigScreen = true;

            Fragment fragment = fragmentManager.findFragmentById(selectedContainerId);

            UtilMethods.log("multi1234_ff", String.valueOf(fragment));
            UtilMethods.log("multi1234_playOnBigScreen", "playOnBigScreen");

            if (fragment instanceof MultiScreenFragment) {
                ((MultiScreenFragment) fragment).enterFullScreen();
            }
        } else {
            Log.e(TAG, "playOnBigScreen: lastLargePlayerView is null ");
        }
    }



    /**
     * Reverses playOnBigScreen: the full-screen child goes back into the cell, the overlay and
     * info panel hide, and the fragment exits full screen. Does nothing if no cell was moved.
     */
    private void restoreFromBigScreen() {
        if (lastLargePlayerView != null) {
            View currentPlayerView = fullScreenLayout.getChildAt(0);

            // The view must be detached from fullScreenLayout before addView, or Android throws
            // IllegalStateException for a child that already has a parent.
            fullScreenLayout.removeAllViews();
            ((ViewGroup) lastLargePlayerView).addView(currentPlayerView);

            parentFullScreenLayout.setVisibility(View.GONE);
            isPlayingOnBigScreen = false;

            Fragment fragment = fragmentManager.findFragmentById(selectedContainerId);

            UtilMethods.log("multi1234_ff", String.valueOf(fragment));
            infoLayout.setVisibility(View.GONE);

            if (fragment instanceof MultiScreenFragment) {
                ((MultiScreenFragment) fragment).exitFullScreen();
            }
        }
    }

    @SuppressLint("StaticFieldLeak")
    private void checkMaxConnections(){
        // Reads the stored user info off the main thread in doInBackground and shows the dialog in
        // onPostExecute on the main thread.
        new AsyncTask2<Void, Void>() {
            // Written in the background step and read in onPostExecute.
            XstreamUserInfoModel xstreamUserInfoModel;

            @Override
            public Void doInBackground(Void... params) {
                // Uses the parent profile's id when shouldUseParentProfile allows it, otherwise
                // the connection's own uid.
                if (DateFormatHelper.shouldUseParentProfile(isSubProfile))
                    xstreamUserInfoModel=AppDatabase.getInstance(activity).getUserInfo(connectionInfoModel.getParent_profile_id());
                else xstreamUserInfoModel=AppDatabase.getInstance(activity).getUserInfo(connectionInfoModel.getUid());
                return null;
            }
            @Override
            public void onPostExecute(Void result) {
                super.onPostExecute(result);
                // Only when a max-connection value exists does the user see a confirm dialog;
                // confirming goes to chooseLayout. Both format arguments are that same value.
                // Every other outcome only logs and adds no cells.
                if(xstreamUserInfoModel!=null&&xstreamUserInfoModel.getMax_connection()!=null){
                    DialogHelper.showConfirmDialog(activity,
                            activity.getString(
                                    R.string.multiscreen_popup_msg,
                                    xstreamUserInfoModel.getMax_connection(),
                                    xstreamUserInfoModel.getMax_connection()),
                            () -> chooseLayout());
                }else if (xstreamUserInfoModel != null) {
                    Log.e(TAG, "onPostExecute: xstreamUserInfoModel is not null "+xstreamUserInfoModel.toString() );
                }else {
                    Log.e(TAG, "onPostExecute: xstreamUserInfoModel is null  or xstreamUserInfoModel.getMax_connection() is null");
                }

            }
        }.execute();
    }

    private void showMultiInstructionDialog(){
        if (connectionInfoModel!=null){
            Log.e(TAG, "showMultiInstructionDialog: 1");
            // Portal and onestream connections go to the max-connection check, playlist
            // connections get a plain confirm dialog, and any other type only logs; the
            // comparisons ignore case.
            if (!connectionInfoModel.getType().equalsIgnoreCase("portal") &&
                    !connectionInfoModel.getType().equalsIgnoreCase("onestream")){
                if (connectionInfoModel.getType().equalsIgnoreCase("playlist")){
                    Log.e(TAG, "showMultiInstructionDialog: 3");
                    DialogHelper.showConfirmDialog(activity, "Please make sure your playlist supports multiple request at a time.", () -> chooseLayout());
                }else {
                    Log.e(TAG, "showMultiInstructionDialog:  else");
                }

            }else{
                Log.e(TAG, "showMultiInstructionDialog: 2"+connectionInfoModel.toString() );
                checkMaxConnections();
            }
        }else {
            Log.e(TAG, "showMultiInstructionDialog: connectionInfoModel is null");
        }
    }


    private void showExitDialog(){
        // Exit finishes the activity; restart starts a fresh instance with the same connection and
        // then finishes this one, so the grid and the startup dialog are rebuilt.
        DialogHelper.showExitConfirmation(activity, new DialogCallbacks.ExitCallback() {
            @Override
            public void onExit() {
                finish();
            }

            @Override
            public void onRestart() {
                Intent intent = new Intent(activity, MultiScreenActivity.class);
                intent.putExtra("connectionInfoModel", connectionInfoModel);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Maps a layout type to a cell count: TWO to 2, THREE_A or THREE_B to 3, FOUR_A or FOUR_B to
     * 4, SIX to 6, and anything else to 0. Adds that many cells, then applies the type to the
     * FlowLayout. The user picks the type when multi-layout is enabled; otherwise the saved type
     * is used.
     */
    private void chooseLayout(){
        if (MyApplication.getInstance().getPrefManager().isMultiLayoutEnabled()){
            DialogHelper.showLayoutDialog(activity, new DialogCallbacks.LayoutTypeListener() {
                @Override
                public void onLayoutTypeSelected(int layoutType) {
                    UtilMethods.log("multi1231_layoutType" ,String.valueOf(layoutType));
                    int screenCount =0 ;
                    if (layoutType==FlowLayout.LAYOUT_TWO){
                        screenCount=2;
                    }else if (layoutType==FlowLayout.LAYOUT_FOUR_A||layoutType==FlowLayout.LAYOUT_FOUR_B){
                        screenCount=4;
                    } else if (layoutType==FlowLayout.LAYOUT_THREE_A||layoutType==FlowLayout.LAYOUT_THREE_B) {
                        screenCount=3;
                    }else if (layoutType==FlowLayout.LAYOUT_SIX) {
                        screenCount=6;
                    }
                    UtilMethods.log("multi1231_screenCount" ,String.valueOf(screenCount));

                    EventTracker.logWithContext("MULTISCREEN SCREEN COUNT:"+screenCount , activity);

                    // For example, LAYOUT_FOUR_B gives four addScreen calls, and on a fresh
                    // activity the cells get ids 1 to 4.
                    for (int i=0 ;i<screenCount;i++){
                        addScreen();
                    }

                    // The layout type is applied after the cells exist.
                    flowLayout.setCurrentLayoutType(layoutType);
                }
            });
        }else {
            // The saved type goes through the same count mapping as the dialog branch; an
            // unmatched value adds no cells.
            int savedLayoutType = MyApplication.getInstance().getPrefManager().getSavedLayoutType();
            int screenCount =0 ;
            if (savedLayoutType==FlowLayout.LAYOUT_TWO){
                screenCount=2;
            }else if (savedLayoutType==FlowLayout.LAYOUT_FOUR_A||savedLayoutType==FlowLayout.LAYOUT_FOUR_B){
                screenCount=4;
            } else if (savedLayoutType==FlowLayout.LAYOUT_THREE_A||savedLayoutType==FlowLayout.LAYOUT_THREE_B) {
                screenCount=3;
            }else if (savedLayoutType==FlowLayout.LAYOUT_SIX) {
                screenCount=6;
            }
            UtilMethods.log("multi1231_screenCount" ,String.valueOf(screenCount));
            EventTracker.logWithContext("MULTISCREEN SCREEN COUNT:"+screenCount ,activity);

            for (int i=0 ;i<screenCount;i++){
                addScreen();
            }

            flowLayout.setCurrentLayoutType(savedLayoutType);
        }
    }


    /**
     * Thin entry point used by both the long-press listener and the fragment callback.
     */
    private void showPopupMenuAt(final View anchorView, final int viewId) {
        showPopupMenu(anchorView, viewId);
    }

    /**
     * Makes the cell whose stream started the selected one, moves it to the big screen and shows
     * its channel info for 5000 ms. selectedContainerId must be set before playOnBigScreen, which
     * looks up the fragment by it.
     */
    public void onVideoAdded(int videoAddedViewId){
        UtilMethods.log("multu123__" , "videoAddedViewId");
        selectedContainerId=videoAddedViewId;
        focusedContainerId=videoAddedViewId;
        // The cell view itself is stored; its first child is what moves to full screen.
        lastLargePlayerView= findViewById(videoAddedViewId);
        UtilMethods.log("multu123__" , String.valueOf(lastLargePlayerView));
        playOnBigScreen();
        Fragment fragment = fragmentManager.findFragmentById(selectedContainerId);
        UtilMethods.log("multi1234_ff" , String.valueOf(fragment));
        if (fragment instanceof MultiScreenFragment){
            // Reads the fragment's public channelModel field directly; a cell that is still empty
            // passes null, and showChannelInfo then changes nothing.
            showChannelInfo(((MultiScreenFragment) fragment).channelModel);
            infoLayout.setVisibility(View.VISIBLE);
            infoLayout.requestFocus();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    infoLayout.setVisibility(View.GONE);
                }
            },5000);
        }
    }

    /** A cell's stream has started (MultiScreenFragment posts it). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoAddedEvent(MultiScreenFragment.VideoAddedEvent event) {
        // ThreadMode.MAIN delivers the event on the main thread, so the view changes in
        // onVideoAdded are allowed here.
        onVideoAdded(event.viewId);
    }

    /**
     * Fills the info panel with the channel's name, number and logo, plus up to three EPG entries.
     * A null argument leaves the panel unchanged.
     */
    private void showChannelInfo(LiveChannelWithEpgModel liveChannelWithEpgModel) {

        if (liveChannelWithEpgModel != null) {
            LiveChannelModel liveChannelModel = liveChannelWithEpgModel.getLiveTVModel();
            // Direct mapping from LiveChannelModel
            channelNameView.setText(liveChannelModel.getName());
            channelNameView.setSelected(true);
            channelNumberView.setText(String.valueOf(liveChannelModel.getNum()));

            // Setup logo options
            RequestOptions options = new RequestOptions();
            // The same icon serves as placeholder and error image, so a missing or failing logo
            // URL still shows an icon.
            options.placeholder(R.drawable.ic_smart_tv_svg);
            options.error(R.drawable.ic_smart_tv_svg);

            // Load channel icon
            Glide.with(activity).load(liveChannelModel.getStream_icon()).apply(options).into(channelLogoView);

            // Update EPG information
            if (liveChannelWithEpgModel.getEpg_list() != null && liveChannelWithEpgModel.getEpg_list().size() > 0) {
                noEpgView.setVisibility(View.GONE);
                epgDetailsLayout.setVisibility(View.VISIBLE);

                boolean epgFound = false;
                // Walks the list in order and takes the first three entries whose end time is
                // later than now: the first as current with progress, the second as next and the
                // third after that. programmeCount tracks which slot is filled next.
                for (int i = 0, programmeCount = 0; i < liveChannelWithEpgModel.getEpg_list().size(); i++) {
                    EPGModel currentEpgModel = liveChannelWithEpgModel.getEpg_list().get(i);

                    // Entries that have already ended are skipped, so a programme running now is
                    // the first one taken.
                    if (currentEpgModel.getEnd_time() > System.currentTimeMillis()) {
                        if (programmeCount == 0) {
                            programmeCount++;
                            epgFound = true;

                            currentEpgNameView.setText(currentEpgModel.getProgramme_title());
                            epgDescriptionView.setText(currentEpgModel.getProgramme_desc());
                            currentEpgTimeView.setText(String.format("%s - %s",
                                    timeFormat.format(currentEpgModel.getStart_time()),
                                    timeFormat.format(currentEpgModel.getEnd_time())));

                            // Progress in milliseconds: for a 60-minute programme that started 15
                            // minutes ago, max is 3,600,000 and progress 900,000, so the bar shows
                            // 25%.
                            long totalDuration = currentEpgModel.getEnd_time() - currentEpgModel.getStart_time();
                            long elapsed = System.currentTimeMillis() - currentEpgModel.getStart_time();
                            epgProgressBar.setMax((int) totalDuration);
                            epgProgressBar.setProgress((int) elapsed);
                        } else if (programmeCount == 1) {
                            programmeCount++;

                            nextEpgNameView.setText(currentEpgModel.getProgramme_title());
                            nextEpgTimeView.setText(String.format("%s - %s",
                                    timeFormat.format(currentEpgModel.getStart_time()),
                                    timeFormat.format(currentEpgModel.getEnd_time())));
                        } else if (programmeCount == 2) {
                            secondNextEpgNameView.setText(currentEpgModel.getProgramme_title());
                            secondNextEpgTimeView.setText(String.format("%s - %s",
                                    timeFormat.format(currentEpgModel.getStart_time()),
                                    timeFormat.format(currentEpgModel.getEnd_time())));
                            // Stops after the third slot is filled; later entries are not read.
                            break;
                        }
                    }
                }

                // No entry ends after now, so the texts are cleared and the no-EPG view replaces
                // the details.
                if (!epgFound) {
                    currentEpgNameView.setText("");
                    epgDescriptionView.setText("");
                    currentEpgTimeView.setText("");
                    nextEpgNameView.setText("");
                    nextEpgTimeView.setText("");
                    secondNextEpgNameView.setText("");
                    secondNextEpgTimeView.setText("");

                    noEpgView.setVisibility(View.VISIBLE);
                    epgDetailsLayout.setVisibility(View.GONE);
                }
            } else {

                    // A null or empty EPG list shows the no-EPG view and leaves the EPG texts as
                    // they were.
                    noEpgView.setVisibility(View.VISIBLE);
                    epgDetailsLayout.setVisibility(View.GONE);
            }
        }
    }

}
