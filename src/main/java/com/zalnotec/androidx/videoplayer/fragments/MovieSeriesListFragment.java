/*
 * Shows a searchable grid of one category's movies or series, or of one season's episodes.
 * readHost fills the connection, group, series and season fields and the header from a
 * MovieSeriesActivity host; any other host gives only the connection. load then builds allItems
 * off the main thread and hands them to filter, which copies the matches into shownItems, the list
 * the grid's adapter reads. A click goes through open: an episode plays through playEpisode, and
 * anything else opens MovieSeriesDetailActivity. readHost has to run before load, because load's
 * branches read the fields it sets.
 */
package com.zalnotec.androidx.videoplayer.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.leanback.widget.VerticalGridView;

import com.libsdk.networking.AsyncTask2;
import com.megatvplussmartv.main.purple.R;
import com.zalnotec.androidx.videoplayer.activities.MovieSeriesActivity;
import com.zalnotec.androidx.videoplayer.activities.MovieSeriesDetailActivity;
import com.zalnotec.androidx.videoplayer.activities.VideoPlayerActivity;
import com.zalnotec.androidx.videoplayer.database.AppDatabase;
import com.zalnotec.androidx.videoplayer.models.BaseModel;
import com.zalnotec.androidx.videoplayer.models.ConnectionInfoModel;
import com.zalnotec.androidx.videoplayer.models.PlayerModel;
import com.zalnotec.androidx.videoplayer.models.SeriesInfoModel;
import com.zalnotec.androidx.videoplayer.models.SeriesModel;
import com.zalnotec.androidx.videoplayer.models.VodModel;
import com.zalnotec.androidx.videoplayer.views.PageHeaderView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import adapters.MediaListAdapter;

/**
 * The movies or the series of a category, or the episodes of one season, as MovieSeriesActivity
 * sets them in its fields (media_type, the category's row, the series and the season number).
 * A movie or a series opens its details; an episode plays. The header's search keeps the items
 * whose name holds the text.
 */
public class MovieSeriesListFragment extends Fragment {

    public static final String TAG = "MovieSeriesListFragment";

    /**
     * allItems holds everything load produced. shownItems is the same list object the adapter was
     * given, so filter edits it in place and then notifies the adapter.
     */
    private final List<BaseModel> allItems = new ArrayList<>();
    private final List<BaseModel> shownItems = new ArrayList<>();
    private ConnectionInfoModel connectionInfo;
    private String mediaType;
    private BaseModel groupModel;
    private SeriesInfoModel seriesInfo;
    private String seasonNumber;
    private PageHeaderView pageHeader;
    private VerticalGridView grid;
    private ProgressBar progressBar;
    private TextView noData;

    public static MovieSeriesListFragment newInstance(String param1, String param2) {
        return new MovieSeriesListFragment();
    }

    /** The episodes of a season (list), the one at position first: for a host other than MovieSeriesActivity. */
    public static MovieSeriesListFragment newInstance(BaseModel episode, ConnectionInfoModel connectionInfo, List<BaseModel> list,
                                                     Activity activity, int position) {
        // Each model goes into the bundle as a Parcelable. A null list stores an empty one, so
        // load finds a list with no items and the "no data" text shows.
        MovieSeriesListFragment fragment = new MovieSeriesListFragment();
        Bundle args = new Bundle();
        args.putParcelable("connectionInfoModel", connectionInfo);
        ArrayList<Parcelable> episodes = new ArrayList<>();
        if (list != null) {
            episodes.addAll(list);
        }
        args.putParcelableArrayList("episodes", episodes);
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_movie_series_list, container, false);
        pageHeader = view.findViewById(R.id.page_header_view);
        grid = view.findViewById(R.id.recycler_items);
        progressBar = view.findViewById(R.id.progressBar);
        noData = view.findViewById(R.id.text_no_data_found);
        // Clicks on a cell arrive at open with the item and its position in shownItems.
        grid.setAdapter(new MediaListAdapter(requireActivity(), shownItems, this::open, null));
        pageHeader.filterButton.setVisibility(View.GONE);
        // Every change to the search text runs filter again over the full allItems list.
        pageHeader.searchField.setSearchListener(text -> filter(text.toString()));
        readHost();
        load();
        return view;
    }

    private void readHost() {
        // Only this host type supplies group, season and series. With any other host these stay
        // null, so load falls through to the "episodes" argument.
        if (getActivity() instanceof MovieSeriesActivity) {
            MovieSeriesActivity host = (MovieSeriesActivity) getActivity();
            connectionInfo = host.connectionInfo;
            mediaType = host.mediaType;
            groupModel = host.selectedGroupModel;
            seasonNumber = host.seasonNumber;
            // The host's series is taken only when it really is a SeriesInfoModel; otherwise
            // seriesInfo stays null and the season branches below are skipped.
            if (host.seriesInfoModel instanceof SeriesInfoModel) {
                seriesInfo = (SeriesInfoModel) host.seriesInfoModel;
            }
        } else if (getArguments() != null) {
            connectionInfo = getArguments().getParcelable("connectionInfoModel");
        }
        // The first match decides the header. A known season of a known series shows the series
        // name over the season label, even when a group model is also set.
        if (seasonNumber != null && seriesInfo != null) {
            pageHeader.titleText.setText(seriesInfo.getName());
            pageHeader.subtitleText.setText(getString(R.string.str_season_number, seasonNumber));
        } else if (groupModel instanceof VodModel) {
            pageHeader.titleText.setText(((VodModel) groupModel).getCategory_name());
            pageHeader.subtitleText.setText(R.string.str_dashboard_movie);
        } else if (groupModel instanceof SeriesModel) {
            pageHeader.titleText.setText(((SeriesModel) groupModel).getCategory_name());
            pageHeader.subtitleText.setText(R.string.str_dashboard_series);
        } else {
            pageHeader.titleText.setText(R.string.str_episodes);
        }
    }

    private void load() {
        progressBar.setVisibility(View.VISIBLE);
        // The list is built on a worker thread because the category branches query the database.
        new AsyncTask2<Void, List<BaseModel>>() {
            @Override
            protected List<BaseModel> doInBackground(Void... voids) {
                List<BaseModel> items = new ArrayList<>();
                // An episode is kept when seasonNumber.equals its season, an exact comparison with
                // no parsing or trimming.
                if (seasonNumber != null && seriesInfo != null && seriesInfo.getEpisodesList() != null) {
                    for (SeriesInfoModel.Episodes episode : seriesInfo.getEpisodesList()) {
                        if (seasonNumber.equals(episode.getSeason())) {
                            items.add(episode);
                        }
                    }
                } else if (connectionInfo != null && groupModel instanceof VodModel) {
                    items.addAll(AppDatabase.getInstance(getContextOrApp()).getMoviesOfCategory(connectionInfo.getUid(),
                            ((VodModel) groupModel).getCategory_id()));
                } else if (connectionInfo != null && groupModel instanceof SeriesModel) {
                    items.addAll(AppDatabase.getInstance(getContextOrApp()).getSeriesInCategory(connectionInfo.getUid(),
                            ((SeriesModel) groupModel).getCategory_id()));
                } else if (getArguments() != null && getArguments().getParcelableArrayList("episodes") != null) {
                    for (Parcelable episode : getArguments().getParcelableArrayList("episodes")) {
                        items.add((BaseModel) episode);
                    }
                }
                return items;
            }

            @Override
            protected void onPostExecute(List<BaseModel> items) {
                // The task can finish after the fragment has been removed. Returning here keeps it
                // from touching views or requireActivity on a detached fragment.
                if (!isAdded()) {
                    return;
                }
                progressBar.setVisibility(View.GONE);
                allItems.clear();
                allItems.addAll(items);
                // The current search text is applied again, so a query typed while loading still
                // narrows the fresh list. A null text counts as empty.
                filter(pageHeader.searchField.getText() == null ? "" : pageHeader.searchField.getText().toString());
            }
        }.execute();
    }

    /**
     * Returns the application's context rather than the fragment's, so the worker thread's
     * database calls do not need the fragment to still be attached.
     */
    private android.content.Context getContextOrApp() {
        return com.zalnotec.androidx.videoplayer.MyApplication.getInstance();
    }

    /** The items whose name holds the text, any case; all of them for an empty text. */
    private void filter(String text) {
        // Locale.ROOT keeps case folding independent of the device language. A blank or
        // whitespace-only text trims to empty and keeps every item.
        String part = text.trim().toLowerCase(Locale.ROOT);
        shownItems.clear();
        for (BaseModel model : allItems) {
            if (part.isEmpty() || nameOf(model).toLowerCase(Locale.ROOT).contains(part)) {
                shownItems.add(model);
            }
        }
        // The whole grid is redrawn. The "no data" text shows whenever nothing matches, including
        // when nothing was loaded.
        grid.getAdapter().notifyDataSetChanged();
        noData.setVisibility(shownItems.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private static String nameOf(BaseModel model) {
        // Only these three model types have a name here. Any other type maps to "", so it is shown
        // only while the search is empty.
        String name = model instanceof VodModel ? ((VodModel) model).getName()
                : model instanceof SeriesModel ? ((SeriesModel) model).getName()
                : model instanceof SeriesInfoModel.Episodes ? ((SeriesInfoModel.Episodes) model).getName() : null;
        return name == null ? "" : name;
    }

    /** A movie or a series opens its details; an episode plays (from where it was stopped, if it was). */
    private void open(BaseModel model, int position) {
        if (model instanceof SeriesInfoModel.Episodes) {
            // seriesInfo is null when the episodes came from the arguments; playEpisode then takes
            // the series id from the episode itself.
            playEpisode(requireActivity(), connectionInfo, seriesInfo, (SeriesInfoModel.Episodes) model);
            return;
        }
        // The detail screen receives the connection, the model and its grid position under
        // "adapterpos".
        Intent intent = new Intent(requireActivity(), MovieSeriesDetailActivity.class);
        intent.putExtra("connectionInfoModel", connectionInfo);
        intent.putExtra("media_model", model);
        intent.putExtra("adapterpos", position);
        startActivity(intent);
    }

    /** Plays an episode, from where it was stopped when it was; the series goes into the history. */
    public static void playEpisode(Activity activity, ConnectionInfoModel connectionInfo, SeriesInfoModel series,
                                   SeriesInfoModel.Episodes episode) {
        PlayerModel model = new PlayerModel();
        model.setMedia_name(episode.getName());
        model.setMedia_url(episode.getUrl());
        model.setStream_type("series");
        // The id of the series object is preferred when one is known; otherwise the episode's own
        // series id is used.
        model.setStream_id(series != null ? series.getSeries_id() : episode.getSeries_id());
        // The saved resume position is looked up under the episode URL as a string; any value
        // above zero asks the player to resume.
        boolean resume = com.zalnotec.androidx.videoplayer.MyApplication.getInstance().getPrefManager()
                .getResumePosition(String.valueOf(episode.getUrl())) > 0;
        VideoPlayerActivity.play(activity, connectionInfo, model, resume);
    }

    /** Up from the first row goes to the header. */
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        // Only a key-down of D-pad up counts, and only while the grid holds focus on its first
        // cell. Returning true consumes the key; every other case returns false so the key keeps
        // its normal handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_UP && grid != null
                && grid.hasFocus() && grid.getSelectedPosition() == 0) {
            // Focus goes to the search field when the search bar is open, and to the search button
            // otherwise.
            if (pageHeader.searchBar.getVisibility() == View.VISIBLE) {
                pageHeader.searchField.requestFocus();
            } else {
                pageHeader.searchButton.requestFocus();
            }
            return true;
        }
        return false;
    }
}
