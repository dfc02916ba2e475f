/*
 * Lets the user manage the external apps the player can hand video to. It lists players saved in
 * the app database, offers removal from a popup menu, and scans installed apps that open video so
 * one can be added. Two views share one list widget: showPlayerList loads saved players through
 * LoadExternalPlayersTask into displayPlayers, and showAddPlayerForm scans through
 * ScanInstalledPlayersTask into displayPlayersForEdit. The addingNewPlayer flag records which view
 * is showing, and finishOnExit, copied from the host activity, decides whether back and save
 * return to the list or close the activity. Database and package-manager work runs in background
 * tasks whose post-execute steps update the views.
 */
package com.zalnotec.androidx.videoplayer.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.libsdk.networking.AsyncTask2;
import com.megatvplussmartv.main.purple.R;
import com.zalnotec.androidx.videoplayer.MyApplication;
import com.zalnotec.androidx.videoplayer.activities.SettingsFragmentActivity;
import com.zalnotec.androidx.videoplayer.database.AppDatabase;
import com.zalnotec.androidx.videoplayer.models.ConnectionInfoModel;
import com.zalnotec.androidx.videoplayer.models.ExternalPlayerModel;
import com.zalnotec.androidx.videoplayer.utils.UtilMethods;

import java.util.ArrayList;
import java.util.List;

import helpers.DateFormatHelper;

import analytics.EventTracker;
import common.PlayerPrefKeys;

import adapters.PopupMenuAdapter;
import adapters.ExternalPlayerAdapter;

import androidx.annotation.RequiresApi;

/**
 * Must be hosted by SettingsFragmentActivity, because its title text, add button and back button
 * are driven through that activity's binding rather than this fragment's own layout.
 */
public class SettingAddExternalPlayerFragment extends Fragment implements View.OnClickListener {
    public static final String ARG_PARAM1 = "param1";
    public static final String ARG_PARAM2 = "param2";

    /**
     * Holds the currently shown item menu so that opening another menu can dismiss the previous
     * one first.
     */
    public PopupWindow popupWindow;
    public VerticalGridView recyclerView;
    public TextView noPlayerText;
    public LinearLayout noPlayerLayout;

    public String param1Value;
    public String param2Value;

    /**
     * Set from the activity's showAddPlayer flag; when true the fragment was opened straight into
     * the add form, so saving or pressing back closes the whole activity instead of returning to
     * the list.
     */
    public boolean finishOnExit = false;
    /**
     * True while the installed-player scan results are shown, false while the saved list is shown;
     * back handling reads it to choose between returning to the list and finishing.
     */
    public boolean addingNewPlayer = false;
    public ExternalPlayerAdapter adapter;
    public SettingsFragmentActivity activity;

    public ConnectionInfoModel connectionInfo;
    public ProgressBar progressBar;

    public SettingAddExternalPlayerFragment() {
    }

    /**
     * Arguments go into a Bundle so the framework can restore them when it recreates the fragment
     * through the public no-argument constructor.
     */
    public static SettingAddExternalPlayerFragment newInstance(String param1, String param2) {
        SettingAddExternalPlayerFragment fragment = new SettingAddExternalPlayerFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if the fragment is attached to any other activity
        // type; every later use of activity relies on it succeeding here.
        activity = (SettingsFragmentActivity) getActivity();
        if (getArguments() != null) {
            param1Value = getArguments().getString(ARG_PARAM1);
            param2Value = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_setting_add_external_player, container, false);
        bindViews(rootView);
        // Runs after bindViews because both show methods immediately change visibility of the
        // views bound there.
        initFromActivity();
        EventTracker.getInstance().logEvent("FRAGMENT ", "SettingAddExternalPlayer");
        return rootView;
    }

    private void bindViews(View rootView) {
        recyclerView = rootView.findViewById(R.id.recycler_external_player);
        noPlayerText = rootView.findViewById(R.id.text_no_player_found);
        progressBar = rootView.findViewById(R.id.progressBar);
        noPlayerLayout = rootView.findViewById(R.id.linear_no_external_player_added);
        noPlayerLayout.setOnClickListener(this);
        // The add button always switches to the scan view, whatever is currently shown.
        activity.binding.addPlayerButton.setOnClickListener(v -> showAddPlayerForm());
        activity.binding.backButton.setOnClickListener(v -> {
            // With finishOnExit false and addingNewPlayer true the user is in a form opened from
            // the list, so back returns to the list; with finishOnExit true, or while the list
            // itself is shown, back finishes the activity.
            if (addingNewPlayer && !finishOnExit) {
                showPlayerList();
            } else {
                activity.finish();
            }
        });
    }

    private void initFromActivity() {
        connectionInfo = activity.connectionInfo;
        finishOnExit = activity.showAddPlayer;
        // When the activity has no connection info, neither view is loaded and the layout stays in
        // its inflated default state.
        if (connectionInfo != null) {
            if (finishOnExit) {
                showAddPlayerForm();
            } else {
                showPlayerList();
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.linear_no_external_player_added) {
            showAddPlayerForm();
        }
    }

    /**
     * Restores the list-mode header, showing the add button and list title, before the
     * asynchronous reload replaces the grid contents.
     */
    public final void showPlayerList() {
        addingNewPlayer = false;
        activity.binding.addPlayerButton.setVisibility(View.VISIBLE);
        activity.binding.titleText.setText(activity.getString(R.string.settings_external_player));
        new LoadExternalPlayersTask().execute();
    }

    public final void displayPlayers(final List<ExternalPlayerModel> players) {
        // An empty or null list shows the clickable "no player added" layout, which opens the add
        // form, and gives it focus so remote navigation lands on it.
        if (players == null || players.size() <= 0) {
            noPlayerLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            noPlayerText.setVisibility(View.GONE);
            noPlayerLayout.requestFocus();
            return;
        }
        recyclerView.setVisibility(View.VISIBLE);
        noPlayerText.setVisibility(View.GONE);
        noPlayerLayout.setVisibility(View.GONE);
        // In this view a row tap does nothing; only the row's menu action is handled, opening the
        // remove/close popup for that row.
        adapter = new ExternalPlayerAdapter(activity, players, new ExternalPlayerAdapter.OnItemActionListener() {
            @Override
            public void onItemClick(ExternalPlayerAdapter.ExternalPlayerViewHolder holder, int position) {
            }

            @Override
            public void onItemMenuClick(ExternalPlayerAdapter.ExternalPlayerViewHolder holder, int position) {
                showPopupMenu(holder.itemView, players, position);
            }

            @Override
            public void onItemFocusChange(ExternalPlayerAdapter.ExternalPlayerViewHolder holder, int position, boolean hasFocus) {
            }
        });
        // On a TV device the leanback grid is set to one column; elsewhere a plain vertical
        // LinearLayoutManager gives the same single-column list.
        if (DateFormatHelper.isTvDevice(activity)) {
            recyclerView.setNumColumns(1);
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        }
        recyclerView.setAdapter(adapter);
    }

    /**
     * Mirrors the back-button rule: returns true after handling the press by going back to the
     * list, and false so the caller can proceed normally in every other state.
     */
    public boolean handleBackPressed() {
        if (addingNewPlayer && !finishOnExit) {
            showPlayerList();
            return true;
        }
        return false;
    }

    @SuppressLint("StaticFieldLeak")
    public final void deletePlayer(final List<ExternalPlayerModel> players, final int position) {
        new AsyncTask2<Void, Void>() {
            @Override
            public Void doInBackground(Void... params) {
                // The model is read before the delete so its package name is still available for
                // the preference checks below.
                ExternalPlayerModel player = players.get(position);
                AppDatabase.getInstance(activity).delete(players.get(position));
                // Reset every player preference that pointed to the removed package
                if (MyApplication.getInstance().getPrefManager().getDefaultPlayerPackage().equalsIgnoreCase(player.getPlayer_package_name())) {
                    MyApplication.getInstance().getPrefManager().setDefaultPlayerPackage(PlayerPrefKeys.NONE);
                }
                if (MyApplication.getInstance().getPrefManager().getAudioPlayerPackage().equalsIgnoreCase(player.getPlayer_package_name())) {
                    MyApplication.getInstance().getPrefManager().setAudioPlayerPackage(PlayerPrefKeys.NONE);
                }
                if (MyApplication.getInstance().getPrefManager().getStreamPlayerPackage().equalsIgnoreCase(player.getPlayer_package_name())) {
                    MyApplication.getInstance().getPrefManager().setStreamPlayerPackage(PlayerPrefKeys.NONE);
                }
                if (MyApplication.getInstance().getPrefManager().getLivePlayerPackage().equalsIgnoreCase(player.getPlayer_package_name())) {
                    MyApplication.getInstance().getPrefManager().setLivePlayerPackage(PlayerPrefKeys.NONE);
                }
                if (MyApplication.getInstance().getPrefManager().getPopupPlayerPackage().equalsIgnoreCase(player.getPlayer_package_name())) {
                    MyApplication.getInstance().getPrefManager().setPopupPlayerPackage(PlayerPrefKeys.NONE);
                }
                if (MyApplication.getInstance().getPrefManager().getExternalPlayerPackage().equalsIgnoreCase(player.getPlayer_package_name())) {
                    MyApplication.getInstance().getPrefManager().setExternalPlayerPackage(PlayerPrefKeys.NONE);
                }
                if (MyApplication.getInstance().getPrefManager().getSubtitlePlayerPackage().equalsIgnoreCase(player.getPlayer_package_name())) {
                    MyApplication.getInstance().getPrefManager().setSubtitlePlayerPackage(PlayerPrefKeys.NONE);
                }
                return null;
            }

            @Override
            public void onPostExecute(Void result) {
                super.onPostExecute(result);
                // Reloads from the database on the main thread, so the removed row disappears and
                // an emptied list switches to the "no player added" layout.
                showPlayerList();
            }
        }.execute();
    }

    public final void showPopupMenu(View anchorView, final List<ExternalPlayerModel> players, final int position) {
        // Dismissing first keeps only one menu on screen when a second row's menu is opened before
        // the first is closed.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        // There is no parent, so the root layout params come from the PopupWindow size.
        View popupView = ((LayoutInflater) activity.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_popup, null);
        RecyclerView popupRecycler = popupView.findViewById(R.id.recycler_popup);
        popupRecycler.setLayoutManager(new LinearLayoutManager(activity));
        // Focusable so remote and keyboard input reach the menu, and an outside touch dismisses
        // it.
        popupWindow = new PopupWindow(popupView, (int) activity.getResources().getDimension(R.dimen.popup_dialog_width), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // The menu always has two entries, remove first and close second.
        final ArrayList<String> items = new ArrayList<>();
        items.add(activity.getString(R.string.external_player_remove));
        items.add(activity.getString(R.string.popup_close));
        popupRecycler.setAdapter(new PopupMenuAdapter(activity, items, new PopupMenuAdapter.PopupItemClickListener() {
            @Override
            public void onItemClick(PopupMenuAdapter.PopupViewHolder holder, int itemPosition) {
                // The chosen entry is matched by its label text, and the captured position indexes
                // the list the menu was opened from; choosing close only dismisses the window.
                if (items.get(itemPosition).equals(activity.getString(R.string.external_player_remove))) {
                    deletePlayer(players, position);
                }
                popupWindow.dismiss();
            }
        }));
        // popupWindow was just assigned, so in practice only a null anchor view prevents the menu
        // from showing.
        if (popupWindow != null && anchorView != null) {
            popupWindow.showAsDropDown(anchorView, 0, 0);
        }
    }

    public final void showAddPlayerForm() {
        // Switches the header to add mode and hides the add button before the scan starts, so it
        // cannot be pressed again while the form is showing.
        addingNewPlayer = true;
        activity.binding.addPlayerButton.setVisibility(View.GONE);
        activity.binding.titleText.setText(activity.getString(R.string.external_player_add_new_player));
        new ScanInstalledPlayersTask().execute();
    }

    public final void displayPlayersForEdit(final List<ExternalPlayerModel> players) {
        // An empty scan shows the plain "no player found" text rather than the clickable layout,
        // so the user is not looped back into another scan.
        if (players == null || players.size() <= 0) {
            noPlayerLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            noPlayerText.setVisibility(View.VISIBLE);
            noPlayerText.requestFocus();
            return;
        }
        recyclerView.setVisibility(View.VISIBLE);
        noPlayerText.setVisibility(View.GONE);
        noPlayerLayout.setVisibility(View.GONE);
        ExternalPlayerAdapter playerAdapter = new ExternalPlayerAdapter(activity, players, new ExternalPlayerAdapter.OnItemActionListener() {
            @Override
            public void onItemClick(ExternalPlayerAdapter.ExternalPlayerViewHolder holder, int position) {
                // Tapping an installed app saves it as a new external player at once; there is no
                // separate confirm step.
                saveExternalPlayer(players.get(position));
            }

            @Override
            public void onItemMenuClick(ExternalPlayerAdapter.ExternalPlayerViewHolder holder, int position) {
            }

            @Override
            public void onItemFocusChange(ExternalPlayerAdapter.ExternalPlayerViewHolder holder, int position, boolean hasFocus) {
            }
        });
        if (DateFormatHelper.isTvDevice(activity)) {
            recyclerView.setNumColumns(1);
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        }
        recyclerView.setAdapter(playerAdapter);
    }

    @SuppressLint("StaticFieldLeak")
    public final void saveExternalPlayer(final ExternalPlayerModel player) {
        new AsyncTask2<Void, Void>() {
            @Override
            public Void doInBackground(Void... params) {
                // Runs off the main thread because the database insert is blocking work.
                AppDatabase.getInstance(activity).insert(player);
                return null;
            }

            @Override
            public void onPostExecute(Void result) {
                super.onPostExecute(result);
                // Opened straight into the form, the activity closes after saving; otherwise the
                // list is reloaded so the new entry appears.
                if (finishOnExit) {
                    activity.finish();
                } else {
                    showPlayerList();
                }
            }
        }.execute();
    }

    @SuppressLint("StaticFieldLeak")
    public class LoadExternalPlayersTask extends AsyncTask2<Void, Void> {
        /**
         * Written in doInBackground and read in onPostExecute, handing the loaded rows from the
         * worker to the main thread.
         */
        public List<ExternalPlayerModel> players;

        public LoadExternalPlayersTask() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The progress bar takes focus and the list and empty layout are hidden so neither
            // stale content nor the empty prompt shows while loading.
            progressBar.setVisibility(View.VISIBLE);
            progressBar.requestFocus();
            noPlayerLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        }

        @Override
        public Void doInBackground(Void... args) {
            players = AppDatabase.getInstance(activity).getAllPlayers();
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            progressBar.setVisibility(View.GONE);
            displayPlayers(this.players);
        }
    }

    @SuppressLint("StaticFieldLeak")
    public class ScanInstalledPlayersTask extends AsyncTask2<Void, Void> {
        public List<ExternalPlayerModel> players;

        public ScanInstalledPlayersTask() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            noPlayerLayout.setVisibility(View.GONE);
            noPlayerText.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            progressBar.requestFocus();
            recyclerView.setVisibility(View.GONE);
        }

        @Override
        @RequiresApi(api = Build.VERSION_CODES.O)
        public Void doInBackground(Void... args) {
            // Any failure during the scan is logged and swallowed, so onPostExecute still runs and
            // shows whatever entries were collected before the error.
            try {
                scanInstalledPlayers();
            } catch (Exception e) {
                UtilMethods.log("field1234_ee", e + "");
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            progressBar.setVisibility(View.GONE);
            displayPlayersForEdit(this.players);
        }

        // Collects installed apps that can handle a video VIEW intent
        @RequiresApi(api = Build.VERSION_CODES.O)
        public final void scanInstalledPlayers() {
            // The list is created before any package-manager call, so onPostExecute receives a
            // non-null list even when the scan throws.
            this.players = new ArrayList<>();
            PackageManager packageManager = activity.getPackageManager();
            Intent probe = new Intent(Intent.ACTION_VIEW);
            probe.setDataAndType(Uri.parse("file://"), "video/*");
            // MATCH_DEFAULT_ONLY keeps only activities carrying the default category, the ones an
            // implicit start would reach; GET_RESOLVED_FILTER also returns the matched intent
            // filter.
            List<ResolveInfo> list = packageManager.queryIntentActivities(probe, PackageManager.MATCH_DEFAULT_ONLY | PackageManager.GET_RESOLVED_FILTER);
            for (int i = 0; i < list.size(); i++) {
                ResolveInfo resInfo = list.get(i);
                UtilMethods.log("field1234_",resInfo.activityInfo.packageName+"");
                // One entry is built per resolved activity, so an app with two matching video
                // activities appears twice with the same package name.
                ExternalPlayerModel player = new ExternalPlayerModel();
                player.setPlayer_name(resInfo.loadLabel(packageManager).toString());
                player.setPlayer_package_name(resInfo.activityInfo.packageName);
                this.players.add(player);
            }
        }
    }
}
