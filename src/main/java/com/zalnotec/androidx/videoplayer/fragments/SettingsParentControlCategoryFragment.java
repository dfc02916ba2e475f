/*
 * Shows one list of content categories for parental control and lets the user lock or unlock each
 * one with a tap. The host activity supplies the connection whose uid scopes every database read
 * and write. The creation argument picks which of four stream types to load: live, 24_7, movie or
 * series. onCreateView binds the views and starts LoadModelsTask, whose post step hands the list
 * to showModels, which builds the adapter. Each tap then runs toggleParentalControl, which flips
 * the tapped model's flag, saves it by category id and asks the adapter to redraw that row.
 */
package com.zalnotec.androidx.videoplayer.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.libsdk.networking.AsyncTask2;
import com.zalnotec.androidx.videoplayer.activities.SettingsFragmentActivity;
import com.zalnotec.androidx.videoplayer.database.AppDatabase;
import com.zalnotec.androidx.videoplayer.models.BaseModel;
import com.zalnotec.androidx.videoplayer.models.ConnectionInfoModel;
import com.zalnotec.androidx.videoplayer.models.LiveChannelModel;
import com.zalnotec.androidx.videoplayer.models.LiveChannelModel247;
import com.zalnotec.androidx.videoplayer.models.SeriesModel;
import com.zalnotec.androidx.videoplayer.models.VodModel;
import com.zalnotec.androidx.videoplayer.utils.UtilMethods;
import com.megatvplussmartv.main.purple.R;

import java.util.ArrayList;
import java.util.List;

import adapters.ParentalControlCategoryAdapter;

public class SettingsParentControlCategoryFragment extends Fragment {
    public static final String TAG = "SettingsParentC";
    public static final String REQ_TAG = "req_tag";
    public int counter = 0;
    public SettingsFragmentActivity activity;
    public ConnectionInfoModel connectionInfo;
    public String reqTag;

    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public TextView noDataText;

    public View selectedView = null;

    /**
     * The stream type is carried in the arguments Bundle so it is kept if the fragment is
     * recreated; onCreate reads it back under REQ_TAG.
     */
    public static SettingsParentControlCategoryFragment newInstance(String reqTag) {
        SettingsParentControlCategoryFragment fragment = new SettingsParentControlCategoryFragment();
        Bundle args = new Bundle();
        args.putString(REQ_TAG, reqTag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast means this fragment must be hosted by SettingsFragmentActivity, or a
        // ClassCastException is thrown here; the reference is later used for the database calls
        // and to build the adapter.
        activity = (SettingsFragmentActivity) getActivity();
        // Without arguments reqTag stays null, and loadCategoryData then starts no task.
        if (getArguments() != null) {
            reqTag = getArguments().getString(REQ_TAG);

        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_settings_parent_control_category, container, false);
        bindViews(root);
        // Loading starts only after bindViews, because the task's pre and post steps use
        // progressBar, recyclerView and noDataText.
        loadCategoryData();
        return root;
    }

    private void bindViews(View v) {
        recyclerView = v.findViewById(R.id.recycler_category);
        progressBar = v.findViewById(R.id.progressBar);
        noDataText = v.findViewById(R.id.text_no_data);
    }

    private void loadCategoryData() {
        // Connection info is read from the activity at view creation, not in onCreate. If it or
        // the type is null, no task runs and no adapter is set, so getAdapter stays null.
        connectionInfo = activity.connectionInfo;
        if (connectionInfo != null && reqTag != null) {
            new LoadModelsTask(reqTag).execute();
        }
    }

    private void showModels(List<BaseModel> models) {
        // A null or empty list hides the list and shows the no-data text instead; an unrecognised
        // type ends here because the task then returns an empty list.
        if (models != null && models.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            noDataText.setVisibility(View.GONE);
            adapter = new ParentalControlCategoryAdapter(activity, models, true, new ParentalControlCategoryAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(ParentalControlCategoryAdapter.ViewHolder holder, int position, View view) {
                    selectedView = view;
                    // The tapped element of this list is passed on, so toggleParentalControl
                    // changes that object's flag in place.
                    toggleParentalControl(models.get(position), holder, position);
                }

                @Override
                public void onItemLongClick(ParentalControlCategoryAdapter.ViewHolder holder, int position) {
                }
            }, null);

            // A span count of 1 gives a single-column list.
            recyclerView.setLayoutManager(new GridLayoutManager(activity, 1));
            recyclerView.setAdapter(adapter);
        } else {
            recyclerView.setVisibility(View.GONE);
            noDataText.setVisibility(View.VISIBLE);
        }
    }

    // Loads the categories of the requested stream type in the background.
    @SuppressLint("StaticFieldLeak")
    public class LoadModelsTask extends AsyncTask2<Void, Void> {
        /**
         * Filled by doInBackground and read by onPostExecute. It is recreated empty on every run,
         * so an unmatched type yields an empty list, not null.
         */
        public List<BaseModel> models;
        public String type;

        public LoadModelsTask(String reqTag) {
            this.type = reqTag;

        }


        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            progressBar.setVisibility(View.GONE);
            showModels(models);
        }

        @Override
        public Void doInBackground(Void... voids) {
            models = new ArrayList<>();

            // Type strings must match exactly, including case. Each branch reads the categories
            // for the current connection's uid from AppDatabase and adds them as BaseModel; any
            // other value adds nothing.
            if (type.equals("live")) {
                List<LiveChannelModel> liveChannelModels = AppDatabase.getInstance(getSettingsActivity()).getLiveChannels(getConnectionInfo().getUid(), false, "live");
                models.addAll(liveChannelModels);
            } else if (type.equals("24_7")) {
                List<LiveChannelModel247> liveChannelModels = AppDatabase.getInstance(getSettingsActivity()).getLiveChannels247(getConnectionInfo().getUid(), false, "24_7");
                models.addAll(liveChannelModels);
            } else if (type.equals("movie")) {
                List<VodModel> vodModels = AppDatabase.getInstance(getSettingsActivity()).getVodModels(getConnectionInfo().getUid(), false);
                models.addAll(vodModels);
            } else if (type.equals("series")) {
                List<SeriesModel> seriesModels = AppDatabase.getInstance(getSettingsActivity()).getSeriesModels(getConnectionInfo().getUid(), false);
                models.addAll(seriesModels);
            }

            return null;
        }
    }

    public ParentalControlCategoryAdapter adapter;

    public ParentalControlCategoryAdapter getAdapter() {
        return adapter;
    }

    /**
     * Package-private accessors used by the inner tasks to reach the host activity and connection;
     * connectionInfo stays null until loadCategoryData has run.
     */
    SettingsFragmentActivity getSettingsActivity() {
        return activity;
    }

    ConnectionInfoModel getConnectionInfo() {
        return connectionInfo;
    }

    // Flips the category's parental-control flag, stores it and refreshes the clicked item.
    @SuppressLint("StaticFieldLeak")
    public final void toggleParentalControl(final BaseModel baseModel, ParentalControlCategoryAdapter.ViewHolder holder, int position) {

        AsyncTask2<Void, Void> asyncTask2 = new AsyncTask2<Void, Void>() {
            @Override
            public Void doInBackground(Void... voids) {

                // The model's runtime type picks which category table is updated. Every branch
                // reads the current flag, stores its opposite on the model and writes that same
                // value for the model's category_id under the connection uid. For example, a
                // VodModel with parental_control true is set to false, and
                // updateVodCategoryParental receives false. Any other BaseModel subtype changes
                // nothing, yet its row is still refreshed in onPostExecute.
                if (baseModel instanceof LiveChannelModel) {
                    LiveChannelModel channelModel = (LiveChannelModel) baseModel;
                    if (channelModel.isParental_control()) {
                        channelModel.setParental_control(false);
                        AppDatabase.getInstance(getSettingsActivity()).updateLiveCategoryParental(getSettingsActivity().connectionInfo.getUid(), channelModel.getCategory_id(), false);
                    } else {
                        channelModel.setParental_control(true);
                        AppDatabase.getInstance(getSettingsActivity()).updateLiveCategoryParental(getSettingsActivity().connectionInfo.getUid(), channelModel.getCategory_id(), true);
                    }

                } else if (baseModel instanceof LiveChannelModel247) {
                    LiveChannelModel247 channelModel = (LiveChannelModel247) baseModel;

                    if (channelModel.isParental_control()) {
                        channelModel.setParental_control(false);
                        AppDatabase.getInstance(getSettingsActivity()).update247CategoryParental(getSettingsActivity().connectionInfo.getUid(), channelModel.getCategory_id(), false);
                    } else {
                        channelModel.setParental_control(true);
                        AppDatabase.getInstance(getSettingsActivity()).update247CategoryParental(getSettingsActivity().connectionInfo.getUid(), channelModel.getCategory_id(), true);
                    }
                } else if (baseModel instanceof VodModel) {
                    VodModel vodModel = (VodModel) baseModel;

                    if (vodModel.isParental_control()) {
                        vodModel.setParental_control(false);
                        AppDatabase.getInstance(getSettingsActivity()).updateVodCategoryParental(getSettingsActivity().connectionInfo.getUid(), vodModel.getCategory_id(), false);
                    } else {
                        vodModel.setParental_control(true);
                        AppDatabase.getInstance(getSettingsActivity()).updateVodCategoryParental(getSettingsActivity().connectionInfo.getUid(), vodModel.getCategory_id(), true);
                    }

                } else if (baseModel instanceof SeriesModel) {
                    SeriesModel seriesModel = (SeriesModel) baseModel;

                    if (seriesModel.isParental_control()) {
                        seriesModel.setParental_control(false);
                        AppDatabase.getInstance(getSettingsActivity()).updateSeriesCategoryParental(getSettingsActivity().connectionInfo.getUid(), seriesModel.getCategory_id(), false);
                    } else {
                        seriesModel.setParental_control(true);
                        AppDatabase.getInstance(getSettingsActivity()).updateSeriesCategoryParental(getSettingsActivity().connectionInfo.getUid(), seriesModel.getCategory_id(), true);
                    }

                }

                return null;
            }

            @Override
            public void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);

                UtilMethods.log("parental123_adapter", getAdapter() + "");
                // A null adapter means showModels never built one, so there is no row to refresh.
                if (getAdapter() != null) {
                    UtilMethods.log("parental123_", "ifff");
                    // Only the clicked position is rebound, so the row shows the new flag without
                    // the list being reloaded.
                    getAdapter().notifyItemChanged(position);
                    if (holder != null){
                        Log.e(TAG, "onPostExecute: _previewsview != null" );
                        // holder is the one captured at click time; after the rebind, focus is put
                        // back on its itemView.
                        holder.itemView.requestFocus();
                    }else{
                        Log.e(TAG, "onPostExecute: _previewsview == null" );
                    }
                }

            }
        };

        asyncTask2.execute();
    }
}
