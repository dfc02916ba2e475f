/*
 * For a movie it shows the name and picture, turns on a play button that plays just that movie,
 * and asks for the movie's info. For a series it gives the activity-scoped BrowserViewModel the
 * SHOWS tab and adds the episode row child once, then asks for the series info. Both info
 * callbacks fill the info line and plot through showInfo. The series callback also loads a title
 * logo and pushes the seasons built by seasons() into the view model. Any other model type leaves
 * the layout unfilled.
 */
package com.zalnotec.androidx.videoplayer.fragments;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.megatvplussmartv.main.purple.R;
import com.zalnotec.androidx.videoplayer.MyApplication;
import com.zalnotec.androidx.videoplayer.activities.FetchDataActivity;
import com.zalnotec.androidx.videoplayer.activities.NetflixMovieSeriesDetailActivity;
import com.zalnotec.androidx.videoplayer.fragments.netflix.NetflixEpisodeRow;
import com.zalnotec.androidx.videoplayer.models.BaseModel;
import com.zalnotec.androidx.videoplayer.models.ConnectionInfoModel;
import com.zalnotec.androidx.videoplayer.models.HomeContentGroup;
import com.zalnotec.androidx.videoplayer.models.MediaInfoModel;
import com.zalnotec.androidx.videoplayer.models.SeriesInfoModel;
import com.zalnotec.androidx.videoplayer.models.SeriesModel;
import com.zalnotec.androidx.videoplayer.models.VodModel;
import com.zalnotec.androidx.videoplayer.viewmodel.BrowserViewModel;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import common.BrowseTab;
import common.MediaInfoFetcher;
import common.ViewModelFactory;
import helpers.DateFormatHelper;
import helpers.TitleLogoLoader;
import listeners.MediaInfoListener;

/**
 * A movie's or a series' details in the NUL layout (extra media_model of
 * NetflixMovieSeriesDetailActivity): its picture, name, release, genre and plot from the panel's
 * info API. A movie plays from here; a series' episodes are listed a row a season by
 * NetflixEpisodeRow, which plays the one clicked. The rows read the activity's BrowserViewModel,
 * which this fragment gives the seasons (as SHOWS, so the rows don't load the home rows).
 */
public class NetflixMovieSeriesDetailFragment extends Fragment implements MediaInfoListener {

    public static final String TAG = "NetflixMovieSeriesDetailFragment";
    public static final String EPISODES_TAG = "NetflixEpisodeRow";

    /**
     * Read back from the "media_model" argument in onViewCreated.
     */
    private BaseModel mediaModel;
    private ConnectionInfoModel connectionInfo;
    /**
     * Stays null for a movie; only the series callback reads it, and that callback follows only
     * the series request.
     */
    private BrowserViewModel browserViewModel;
    private ImageView backdrop;
    private ImageView titleLogo;
    private TextView name;
    private TextView info;
    private TextView plot;

    public static NetflixMovieSeriesDetailFragment newInstance(BaseModel mediaModel, String param2) {
        NetflixMovieSeriesDetailFragment fragment = new NetflixMovieSeriesDetailFragment();
        Bundle args = new Bundle();
        // The model is stored under the key onViewCreated reads back; param2 is not stored.
        args.putParcelable("media_model", mediaModel);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The views are only looked up here; onViewCreated and the info callbacks fill them.
        View view = inflater.inflate(R.layout.fragment_netflix_detail, container, false);
        backdrop = view.findViewById(R.id.netflix_detail_backdrop);
        titleLogo = view.findViewById(R.id.netflix_detail_logo);
        name = view.findViewById(R.id.netflix_detail_name);
        info = view.findViewById(R.id.netflix_detail_info);
        plot = view.findViewById(R.id.netflix_detail_plot);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast requires this host activity, whose connection is then used for playback and for
        // the info requests.
        NetflixMovieSeriesDetailActivity activity = (NetflixMovieSeriesDetailActivity) requireActivity();
        connectionInfo = activity.connectionInfoModel;
        mediaModel = getArguments() != null ? getArguments().getParcelable("media_model") : null;
        if (mediaModel instanceof VodModel) {
            VodModel movie = (VodModel) mediaModel;
            name.setText(movie.getName());
            loadBackdrop(movie.getStream_icon());
            View play = view.findViewById(R.id.btn_netflix_play);
            play.setVisibility(View.VISIBLE);
            // A one-item list with index 0 gives the player only this movie. The movie player
            // chosen in preferences decides which player opens.
            play.setOnClickListener(v -> DateFormatHelper.openEpisodePlayer(activity, connectionInfo, movie,
                    MyApplication.getInstance().getPrefManager().getVodPlayer(), Collections.singletonList(movie), 0, null, false));
            // Focus starts on play so the D-pad begins there.
            play.requestFocus();
            // The movie's stream id is sent with a movie-info model; getApiKeys gets true here and
            // false in the series branch.
            new MediaInfoFetcher().fetchMovieInfo(activity, connectionInfo, this, null, movie.getStream_id(),
                    new SeriesInfoModel(), movie, FetchDataActivity.getApiKeys(true, connectionInfo));
        } else if (mediaModel instanceof SeriesModel) {
            SeriesModel series = (SeriesModel) mediaModel;
            name.setText(series.getName());
            loadBackdrop(series.getCover());
            // Scoped to the activity rather than this fragment, so the episode rows can reach the
            // same instance.
            browserViewModel = new ViewModelProvider(activity, ViewModelFactory.getInstance(activity)).get(BrowserViewModel.class);
            browserViewModel.setSelectedType(BrowseTab.SHOWS);
            view.findViewById(R.id.netflix_episode_rows).setVisibility(View.VISIBLE);
            // After recreation the child manager already holds the restored row. Adding it only
            // when the tag is missing avoids a second copy, and commitNow makes it exist before
            // the info request starts.
            if (getChildFragmentManager().findFragmentByTag(EPISODES_TAG) == null) {
                getChildFragmentManager().beginTransaction()
                        .replace(R.id.netflix_episode_rows, new NetflixEpisodeRow(), EPISODES_TAG)
                        .commitNow();
            }
            new MediaInfoFetcher().fetchSeriesInfo(activity, connectionInfo, this, null, series.getSeries_id(),
                    new SeriesInfoModel(), series, FetchDataActivity.getApiKeys(false, connectionInfo));
        }
    }

    private void loadBackdrop(String url) {
        if (url != null && !url.isEmpty()) {
            // If Glide fails to load the URL it shows vod_bg; a null or empty URL sets vod_bg
            // directly without a request.
            Glide.with(backdrop).load(url).error(R.drawable.vod_bg).into(backdrop);
        } else {
            backdrop.setImageResource(R.drawable.vod_bg);
        }
    }

    private void showInfo(MediaInfoModel details) {
        // The info can arrive after the view is gone, and then there is nothing to fill.
        if (getView() == null) {
            return;
        }
        StringBuilder line = new StringBuilder();
        // Non-empty parts are joined with " | " in this order. For example, release "R", no genre
        // and rating "7.5" give "R | 7.5", and all three empty give an empty line.
        for (String part : new String[]{details.getRelease_date(), details.getGenre(), details.getRating()}) {
            if (part != null && !part.isEmpty()) {
                line.append(line.length() > 0 ? " | " : "").append(part);
            }
        }
        info.setText(line);
        plot.setText(details.getPlot() != null ? details.getPlot() : "");
        // The picture is replaced only when the info has a back image; otherwise the one from the
        // list stays.
        if (details.getBack_image() != null && !details.getBack_image().isEmpty()) {
            loadBackdrop(details.getBack_image());
        }
    }

    /** The episodes, a group a season ("Season 1", "Season 2", ...) in season order. */
    static List<HomeContentGroup> seasons(SeriesInfoModel series) {
        // A TreeMap keeps season numbers in ascending order, which fixes the order of the groups.
        Map<Integer, List<Object>> bySeason = new TreeMap<>();
        if (series.getEpisodesList() != null) {
            for (SeriesInfoModel.Episodes episode : series.getEpisodesList()) {
                int season;
                try {
                    // A null season becomes "null" and, like any other non-number, lands in season
                    // 0, which sorts first. For example, seasons "2", "1" and " 1" give "Season 1"
                    // with two episodes, then "Season 2".
                    season = Integer.parseInt(String.valueOf(episode.getSeason()).trim());
                } catch (NumberFormatException e) {
                    season = 0;
                }
                bySeason.computeIfAbsent(season, k -> new ArrayList<>()).add(episode);
            }
        }
        List<HomeContentGroup> groups = new ArrayList<>();
        for (Map.Entry<Integer, List<Object>> e : bySeason.entrySet()) {
            // Each group is labelled with the fixed text "Season " and the parsed number, so the
            // labels are not translated.
            groups.add(new HomeContentGroup("Season " + e.getKey(), e.getValue()));
        }
        return groups;
    }

    @Override
    public void onMovieInfoLoaded(Object details) {
        if (details instanceof MediaInfoModel) {
            showInfo((MediaInfoModel) details);
        }
    }

    @Override
    public void onSeriesInfoLoaded(Object details, Object series) {
        if (details instanceof MediaInfoModel) {
            showInfo((MediaInfoModel) details);
        }
        // isAdded guards requireContext, which throws once the fragment is detached. The logo
        // loader also receives the name view's current text.
        if (series instanceof SeriesInfoModel && isAdded()) {
            new TitleLogoLoader().loadLogo(((SeriesInfoModel) series).getName(), requireContext(), titleLogo, null, name.getText().toString());
            // Handing the seasons to the shared view model is how the episode rows receive them.
            browserViewModel.setContentGroups(seasons((SeriesInfoModel) series));
        }
    }

    @Override
    public void onRequestStarted() {
    }

    @Override
    public void onResultStream(InputStream inputStream) {
    }

    @Override
    public void onResult(String text) {
    }

    /** The details could not be had: the name and picture stay, without release, genre or plot. */
    @Override
    public void onRequestFailed(String message, int code, boolean isNetwork) {
    }

    /** Keys go to the focused view (the play button or the episode rows); none is used up here. */
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        // No key is consumed here; returning false lets each key reach the focused view.
        return false;
    }
}
