/*
 * Loads the stored reminders from AppDatabase in a background task, sorts them by start time into
 * running, today, tomorrow, later and expired lists, and hands those lists to
 * ReminderSectionAdapter along with a list of section markers. onCreateView binds the views, fills
 * the header and starts the first load, and the adapter's refresh callback repeats the same load,
 * split and adapter setup. Deleting goes from a popup menu through a confirm dialog to
 * cancelReminder, which removes the database row, cancels the matching alarm and reloads. The
 * shared list fields and popupWindow carry state between these steps. Static helpers also delete
 * recording files, either by plain path or through a document tree.
 */
package com.zalnotec.androidx.videoplayer.fragments;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.libsdk.networking.BackgroundTask;
import com.zalnotec.androidx.videoplayer.MyApplication;
import com.zalnotec.androidx.videoplayer.activities.RemainderListActivity;
import com.zalnotec.androidx.videoplayer.database.AppDatabase;
import com.zalnotec.androidx.videoplayer.models.BaseFakeModel;
import com.zalnotec.androidx.videoplayer.models.BaseModel;
import com.zalnotec.androidx.videoplayer.models.LiveChannelModelforsc;
import com.zalnotec.androidx.videoplayer.models.RecordingModel;
import com.zalnotec.androidx.videoplayer.services.MyIntentService;
import com.zalnotec.androidx.videoplayer.utils.UtilMethods;
import com.zalnotec.androidx.videoplayer.views.PageHeaderView;

import com.megatvplussmartv.main.purple.R;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import helpers.DateFormatHelper;
import helpers.DialogHelper;
import helpers.PermissionHelper;
import helpers.DialogCallbacks;

import androidx.documentfile.provider.DocumentFile;

import analytics.EventTracker;

import adapters.PopupMenuAdapter;
import adapters.ReminderAdapter;
import adapters.ReminderSectionAdapter;

import androidx.annotation.NonNull;

/**
 * Implements View.OnClickListener, but onClick has an empty body, so registering this fragment as
 * a listener has no effect.
 */
public class RemainderListFragment extends Fragment implements View.OnClickListener {
    public static final String ARG_PARAM1 = "param1";
    public static final String ARG_PARAM2 = "param2";
    public static final String TAG = "RecordingFragment";
    public String param1;
    public String param2;
    /**
     * Section markers in display order; splitItemsByDate rebuilds this list on each load, and the
     * section adapter receives it with the bucket lists.
     */
    public ArrayList<BaseFakeModel> sectionItems;
    /**
     * allItems holds the last database read, and the five other lists partition it:
     * splitItemsByDate puts each reminder in exactly one of them.
     */
    public List<LiveChannelModelforsc> allItems, todayItems, tomorrowItems, laterItems, expiredItems, runningItems;
    public int selectedIndex;
    public PageHeaderView headerView;
    public ProgressBar progressBar;
    public RecyclerView recyclerView;
    /**
     * Kept so a new popup can dismiss the previous one, and so the menu callback can close it.
     */
    public PopupWindow popupWindow;
    public RemainderListActivity activity;
    public TextView categoryNameText, noDataText;
    public ArrayList<BaseModel> baseModels;
    public ReminderAdapter reminderAdapter;
    public ReminderSectionAdapter listAdapter;
    public SimpleDateFormat dateFormat = DateFormatHelper.createDateFormat(activity);

    /**
     * Arguments go into the Bundle rather than fields so the framework can restore them when it
     * recreates the fragment; onCreate reads them back.
     */
    public static RemainderListFragment newInstance(String param1, String param2) {
        RemainderListFragment fragment = new RemainderListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if the host is not a RemainderListActivity; later
        // methods use activity for strings, resources, the database and system services.
        activity = (RemainderListActivity) getActivity();
        if (getArguments() != null) {
            param1 = getArguments().getString(ARG_PARAM1);
            param2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_remainderlist, container, false);
        // Views must be bound before setupContent, because setupHeader and setupAdapter write to
        // headerView, recyclerView and noDataText.
        bindViews(view);
        setupContent();
        EventTracker.getInstance().logEvent("FRAGMENT ", "ReminderList");
        return view;
    }

    private void bindViews(View v) {
        headerView = v.findViewById(R.id.header_view);
        recyclerView = v.findViewById(R.id.recycler_category);
        categoryNameText = v.findViewById(R.id.text_category_name);
        noDataText = v.findViewById(R.id.text_no_data);
        progressBar = v.findViewById(R.id.progressBar);
    }

    private void setupContent() {
        setupHeader();
        loadReminders();
    }

    private void setupHeader() {
        headerView.pageTitle.setText(activity.getString(R.string.str_dashboard_remainder));
        headerView.searchButton.setVisibility(View.GONE);
        headerView.filterButton.setVisibility(View.GONE);
    }

    /**
     * Builds a fresh ReminderSectionAdapter from the current sectionItems and bucket lists on
     * every call, so each reload replaces the previous adapter instead of updating it.
     */
    public final void setupAdapter() {
        recyclerView.setVisibility(View.VISIBLE);
        noDataText.setVisibility(View.GONE);

        listAdapter = new ReminderSectionAdapter(activity.connectionInfo, sectionItems, expiredItems, laterItems, todayItems, tomorrowItems, runningItems, getContext(), new ReminderSectionAdapter.SectionActionListener() {

            @Override
            public void onRefresh() {
                // A refresh from the adapter repeats the whole cycle: the database read, the date
                // split, and then setupAdapter again.
                loadReminders();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setAdapter(listAdapter);
        listAdapter.notifyDataSetChanged();
    }


    public final void bindItem(List<LiveChannelModelforsc> allItems, RecyclerView.ViewHolder holder, int position) {
    }

    public final void showPopupMenu(View anchorView, List<LiveChannelModelforsc> allItems, int position) {
        // Only one popup is open at a time; any previous one is closed before popupWindow is
        // replaced.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }

        // Inflate popup layout
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.layout_popup, null);

        RecyclerView recyclerPopup = popupView.findViewById(R.id.recycler_popup);
        recyclerPopup.setLayoutManager(new LinearLayoutManager(activity));

        int width = (int) activity.getResources().getDimension(R.dimen.popup_dialog_width);
        // The last argument makes the popup focusable, so it takes key and touch focus while it is
        // open.
        popupWindow = new PopupWindow(popupView, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        LiveChannelModelforsc selectedModel = allItems.get(position);
        String dialogTitle = "";

        ArrayList<String> menuItems = new ArrayList<>();
        menuItems.add(activity.getString(R.string.str_delete));
        menuItems.add(activity.getString(R.string.popup_close));

        // Any tap closes the popup. Only the row whose label equals the delete string opens the
        // confirm dialog, using the position captured when the popup was built.
        PopupMenuAdapter adapter = new PopupMenuAdapter(activity, menuItems, (holder, itemPosition) -> {
            if (menuItems.get(itemPosition).equals(activity.getString(R.string.str_delete))) {
                showDeleteDialog(dialogTitle, allItems, position);
            }

            popupWindow.dismiss();
        });

        recyclerPopup.setAdapter(adapter);

        // Show the popup over the anchor view, starting at its horizontal middle
        if (popupWindow != null && anchorView != null) {
            // For an anchor 200 wide and 60 high the offsets are 100 and -60, so the popup's top
            // lines up with the anchor's top instead of its bottom.
            popupWindow.showAsDropDown(anchorView, anchorView.getWidth() / 2, -anchorView.getHeight());
        }
    }

    @SuppressLint("StaticFieldLeak")
    public final void loadReminders() {
        // splitItemsByDate reads allItems, so it is started from onPostExecute after
        // doInBackground has stored the full reminder list.
        new BackgroundTask<Void, Void>() {
            @Override
            public void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            public void onPostExecute(Void unused) {
                super.onPostExecute(unused);
                splitItemsByDate();
            }

            @Override
            public Void doInBackground(Void... voids) {

                allItems = AppDatabase.getDatabase(activity).getAllReminders();
                Log.e(TAG, "doInBackground: ArrayList:" + allItems.size());
                return null;
            }
        }.execute();
    }

    public final void splitItemsByDate() {
        // If no load has finished yet, allItems is null and nothing is split or shown.
        if (allItems != null) { // Only when reminders were loaded
            try {
                if (todayItems != null && !todayItems.isEmpty())
                    todayItems.clear();
                if (tomorrowItems != null && !tomorrowItems.isEmpty())
                    tomorrowItems.clear();
                if (laterItems != null && !laterItems.isEmpty())
                    laterItems.clear();
                if (expiredItems != null && !expiredItems.isEmpty())
                    expiredItems.clear();
                if (runningItems != null && !runningItems.isEmpty())
                    runningItems.clear();

                // Fresh lists are created after clearing, so every load starts from empty buckets.
                todayItems = new ArrayList<>();
                tomorrowItems = new ArrayList<>();
                laterItems = new ArrayList<>();
                expiredItems = new ArrayList<>();
                runningItems = new ArrayList<>();


                for (LiveChannelModelforsc item : allItems) {
                    // showDate comes from dateFormat, while the today and tomorrow strings come
                    // from dayFormat. An item lands in today or tomorrow only when both formats
                    // produce the same text; otherwise a future item falls to later.
                    String showDate = dateFormat.format(item.getStart_time());
                    Calendar today = Calendar.getInstance();
                    Calendar tomorrow = Calendar.getInstance();
                    // tomorrow is now plus one calendar day in the device's default zone, and
                    // dayFormat then renders it in the zone saved in preferences.
                    tomorrow.add(Calendar.DATE, 1);

                    DateFormat dayFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
                    // Day strings are rendered in the time zone stored in preferences, so the
                    // boundary between today and tomorrow follows that zone, not the device's.
                    dayFormat.setTimeZone(TimeZone.getTimeZone(MyApplication.getInstance().getPrefManager().getTimeZone()));

                    dayFormat.format(today.getTime());
                    String todayDate = dayFormat.format(today.getTime());
                    String tomorrowDate = dayFormat.format(tomorrow.getTime());

                    // A start strictly after now means the reminder is upcoming. For example, a
                    // start two hours ahead whose text equals today's string goes to todayItems,
                    // one matching tomorrow's string goes to tomorrowItems, and anything else goes
                    // to laterItems.
                    if (item.getStart_time() > System.currentTimeMillis()) {
                        if (todayDate.equals(showDate)) {
                            Log.e(TAG, "splitdatabydate: matched today");
                            todayItems.add(item);

                        } else if (tomorrowDate.equals(showDate)) {
                            tomorrowItems.add(item);
                            Log.e(TAG, "splitdatabydate: matched tomorrow");
                        } else {
                            laterItems.add(item);
                            Log.e(TAG, "splitdatabydate: not matched  ");
                        }
                    } else {
                        // A start at or before now counts as running when UtilMethods.isRunning
                        // accepts now against start and end, and as expired otherwise.
                        if (UtilMethods.isRunning(System.currentTimeMillis(), item.getStart_time(), item.getEnd_time())) {
                            runningItems.add(item);
                        } else {
                            expiredItems.add(item);
                        }
                    }

                }

                // The running, today, tomorrow and expired markers are always added, even for
                // empty buckets. Later appears only when laterItems has entries, so the list holds
                // four or five markers.
                sectionItems = new ArrayList<>();
                sectionItems.add(new BaseFakeModel(BaseFakeModel.RUNNING));
                sectionItems.add(new BaseFakeModel(BaseFakeModel.TODAY));
                sectionItems.add(new BaseFakeModel(BaseFakeModel.TOMORROW));
                if (laterItems != null && !laterItems.isEmpty())
                    sectionItems.add(new BaseFakeModel(BaseFakeModel.LATER));
                sectionItems.add(new BaseFakeModel(BaseFakeModel.EXPIRED));

                setupAdapter();
            } catch (Exception e) {
                // Any exception during the split or adapter setup is logged, and the remaining
                // steps are skipped.
                Log.e(TAG, "setad: catch:" + e.getMessage());
            }
        }
    }

    /**
     * title is passed to DialogHelper as the dialog's title; the model and list position are read
     * only when the user confirms.
     */
    public final void showDeleteDialog(String title, List<LiveChannelModelforsc> allItems, int position) {
        DialogHelper.showConfirmDialog(activity, title, new DialogCallbacks.DialogActionListener() {
            @Override
            public void onConfirm(Dialog dialog) {
                // The model is read before any removal, so cancelReminder gets the confirmed
                // reminder even after the list shifts.
                LiveChannelModelforsc model = allItems.get(position);
                // The list entry is removed and reminderAdapter notified only when reminderAdapter
                // is set; the database row and the alarm are cancelled either way.
                if (reminderAdapter != null) {
                    allItems.remove(position);
                    reminderAdapter.notifyDataSetChanged();
                }

                cancelReminder(model);
                // Visibility is chosen from the size of the list that was passed in, after the
                // optional removal.
                if (allItems.size() > 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    noDataText.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    noDataText.setVisibility(View.VISIBLE);
                    noDataText.setText(activity.getString(R.string.str_error_no_remainder_found));
                    noDataText.requestFocus();
                }
            }
        });
    }

    @SuppressLint("StaticFieldLeak")
    public final void cancelReminder(LiveChannelModelforsc model) {
        // A null model does nothing: no database change, no alarm cancel and no reload.
        if (model != null) {
            new BackgroundTask<Void, Void>() {
                @Override
                public void onPostExecute(Void unused) {
                    super.onPostExecute(unused);
                    // Runs after the database row is gone, so the loadReminders call at the end
                    // reads a list without the deleted reminder.
                    AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
                    Intent broadcastIntent = new Intent(activity, MyIntentService.class);
                    PendingIntent sender;
                    // On Android 12 and later a mutability flag is required, and FLAG_NO_CREATE
                    // makes getService return null when no such alarm exists. Before that,
                    // FLAG_UPDATE_CURRENT creates the PendingIntent if it is missing.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        Log.e(TAG, "newNotification if....: ");
                        // The request code is the ids narrowed to int, so ids above the int range
                        // wrap (ids 4294967297 becomes 1). The alarm is only found if this code
                        // and an intent to the same MyIntentService component match the ones used
                        // when it was scheduled.
                        sender = PendingIntent.getService(activity, (int) model.getIds(), broadcastIntent, PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_MUTABLE);
                    } else {
                        sender = PendingIntent.getService(activity, (int) model.getIds(), broadcastIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                    }

                    // sender can be null when FLAG_NO_CREATE finds no matching PendingIntent;
                    // cancelling is then skipped.
                    if (sender != null) {
                        alarmManager.cancel(sender);
                    }
                    // The toast appears whether or not an alarm was found and cancelled.
                    Toast.makeText(activity, "Reminder Removed Successfully", Toast.LENGTH_SHORT).show();
                    loadReminders();
                }

                @Override
                public Void doInBackground(Void... voids) {
                    // The row is deleted by uid, while the alarm is matched by the narrowed ids
                    // value, so the two keys come from different fields of the model.
                    AppDatabase.getDatabase(activity).deleteByUid(model.getUid());
                    return null;
                }
            }.execute();
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Deletes by id only; nothing here refreshes the lists or the adapter, so the change shows
     * only after a later reload.
     */
    @SuppressLint("StaticFieldLeak")
    private void deleteInBackground(final long id) {
        new BackgroundTask<Void, Void>() {
            @Override
            public Void doInBackground(Void... voids) {
                AppDatabase.getDatabase(activity).deleteById(id);
                return null;
            }
        }.execute();
    }

    /**
     * Always returns false, so the key event is left for the caller to handle; a DPAD_UP press
     * only reads the focused view.
     */
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            View currentFocus = activity.getCurrentFocus();
            if (currentFocus != null) {
                currentFocus.getId();
            }
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // A denial closes the whole host activity; a grant changes nothing here.
        PermissionHelper.getInstance(activity).handleResult(requestCode, permissions, grantResults, new PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted() {

            }

            @Override
            public void onDenied() {
                activity.finish();
            }
        });

    }

    public final void onRecordingRemoved(RecordingModel model) {
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Static, so it runs without a fragment instance. It returns true only when a file was
     * actually deleted, and false on every other path.
     */
    public static boolean deleteRecording(final Context context, RecordingModel model) {
        String treeUri = MyApplication.getInstance().getPrefManager().getExternalUrl();
        Log.e(TAG, "del: external_url" + treeUri);
        if (treeUri != null) {
            // The stored location is first treated as a plain path. If that path contains emulated
            // and exists, direct file access is used and the recording's own file path is deleted.
            File modelFile = new File(treeUri);
            if (modelFile.getAbsolutePath().contains("emulated") && modelFile.exists()) {
                if (model != null && model.getFilePath() != null) {
                    File file = new File(model.getFilePath());
                    if (file.exists()) {
                        return file.delete();
                    }
                }
            } else {
                // Otherwise the stored value is parsed as a document tree URI, and the recording
                // is looked up by its file name inside that tree.
                DocumentFile treeDir = DocumentFile.fromTreeUri(context, Uri.parse(treeUri));
                if (treeDir != null) {
                    Log.e(TAG, "delete: 1");
                    try {
                        Log.e(TAG, "delete: 2");
                        DocumentFile file = treeDir.findFile(model.getFileName());
                        Log.e(TAG, "delete: 3");
                        // If findFile finds nothing it returns null, and the resulting exception,
                        // like any other here, is caught and gives false.
                        return file.delete();

                    } catch (Exception e) {
                        Log.e(TAG, "delete: 4");
                        return false;
                    }
                }
            }
            Log.e(TAG, "delete: 5");
        } else if (model != null && model.getFilePath() != null) {
            // With no stored location, the recording's file path is deleted directly if that file
            // exists.
            File file = new File(model.getFilePath());
            if (file.exists()) {
                return file.delete();
            }
        }
        return false;
    }

    /**
     * Returns false for a null model, a null path, a missing file or a failed delete; true only
     * after a successful delete.
     */
    public final boolean deleteLocalFile(RecordingModel model) {
        if (model != null && model.getFilePath() != null) {
            File file = new File(model.getFilePath());
            return file.exists() && file.delete();
        }
        return false;
    }
}
