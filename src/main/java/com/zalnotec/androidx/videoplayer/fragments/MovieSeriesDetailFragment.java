/*
 * Detail screen for the media_model argument: a VodModel is treated as a movie, and any other
 * model is cast to SeriesModel. onCreateView first fills the view from the model. It then starts
 * loadInfo, which, for a connection that is not a playlist, fetches the panel's info JSON off the
 * main thread. When the answer arrives, it updates a movie's plot and info line, or builds the
 * series' SeriesInfoModel. That seriesInfo drives series play, the seasons button and episode
 * resume. The resume button reflects saved positions in the pref manager, keyed by stream URL. A
 * favourite toggle updates the model and the database together, then posts an event.
 */
package com.zalnotec.androidx.videoplayer.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.libsdk.networking.AsyncTask2;
import com.megatvplussmartv.main.purple.R;
import com.zalnotec.androidx.videoplayer.MyApplication;
import com.zalnotec.androidx.videoplayer.activities.CategoryListActivity;
import com.zalnotec.androidx.videoplayer.activities.FetchDataActivity;
import com.zalnotec.androidx.videoplayer.activities.MovieSeriesDetailActivity;
import com.zalnotec.androidx.videoplayer.activities.VideoPlayerActivity;
import com.zalnotec.androidx.videoplayer.database.AppDatabase;
import com.zalnotec.androidx.videoplayer.models.BaseModel;
import com.zalnotec.androidx.videoplayer.models.ConnectionInfoModel;
import com.zalnotec.androidx.videoplayer.models.PlayerModel;
import com.zalnotec.androidx.videoplayer.models.SeriesInfoModel;
import com.zalnotec.androidx.videoplayer.models.SeriesModel;
import com.zalnotec.androidx.videoplayer.models.VodModel;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

import events.FavoriteEvent;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A movie's or a series' details (extra media_model): its picture, name, genre, rating and plot,
 * asked from the panel's info API. Play, resume where it was stopped, the seasons of a series (the
 * category list in "seasons" mode) and favourite.
 */
public class MovieSeriesDetailFragment extends Fragment {

    public static final String TAG = "MovieSeriesDetailFragment";

    private BaseModel mediaModel;
    private ConnectionInfoModel connectionInfo;
    /**
     * Null until the info answer is parsed. Until then, series play, seasons and episode resume do
     * nothing.
     */
    private SeriesInfoModel seriesInfo;
    private String plot;
    private ImageView poster;
    private TextView name;
    private TextView info;
    private TextView plotText;
    private TextView resumeButton;
    private TextView seasonsButton;
    private TextView favouriteButton;
    private View progress;

    /**
     * Stores the model under media_model, which onCreateView reads back.
     */
    public static MovieSeriesDetailFragment newInstance(BaseModel mediaModel, String param2) {
        MovieSeriesDetailFragment fragment = new MovieSeriesDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable("media_model", mediaModel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_movie_series_detail, container, false);
        poster = view.findViewById(R.id.img_detail_poster);
        name = view.findViewById(R.id.txt_detail_name);
        info = view.findViewById(R.id.txt_detail_info);
        plotText = view.findViewById(R.id.txt_detail_plot);
        progress = view.findViewById(R.id.progress_detail);
        resumeButton = view.findViewById(R.id.btn_detail_resume);
        seasonsButton = view.findViewById(R.id.btn_detail_seasons);
        favouriteButton = view.findViewById(R.id.btn_detail_favourite);
        // Without arguments the model stays null, so the listeners are set but the view is neither
        // filled nor fetched.
        mediaModel = getArguments() == null ? null : getArguments().getParcelable("media_model");
        // The connection only comes from a MovieSeriesDetailActivity host. Under any other host it
        // stays null, so loadInfo returns early and the favourite toggle does nothing.
        if (getActivity() instanceof MovieSeriesDetailActivity) {
            connectionInfo = ((MovieSeriesDetailActivity) getActivity()).connectionInfo;
        }
        view.findViewById(R.id.btn_detail_play).setOnClickListener(v -> play(false));
        resumeButton.setOnClickListener(v -> play(true));
        seasonsButton.setOnClickListener(v -> openSeasons());
        favouriteButton.setOnClickListener(v -> toggleFavourite());
        // The model's own fields are shown first, so the screen has content while the fetch runs.
        if (mediaModel != null) {
            show();
            loadInfo();
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recomputed on each resume, so a position saved while another screen was on top shows or
        // hides the button.
        showResume();
    }

    private boolean isMovie() {
        return mediaModel instanceof VodModel;
    }

    private void show() {
        String image;
        if (isMovie()) {
            VodModel movie = (VodModel) mediaModel;
            name.setText(movie.getName());
            // A movie starts with only its kind and rating; the fetched info later replaces this
            // line.
            info.setText(join(getString(R.string.str_kind_movie), movie.getRating()));
            image = movie.getStream_icon();
        } else {
            SeriesModel series = (SeriesModel) mediaModel;
            name.setText(series.getName());
            info.setText(join(getString(R.string.str_kind_series), series.getGenre(), series.getRating(), series.getReleaseDate()));
            plotText.setText(series.getPlot());
            image = series.getCover();
        }
        // A null or empty image leaves the poster as the layout sets it.
        if (image != null && !image.isEmpty()) {
            Glide.with(this).load(image).placeholder(R.drawable.cover_vod).error(R.drawable.cover_vod).into(poster);
        }
        showFavourite();
        showResume();
    }

    /**
     * Skips null and empty parts and separates the rest with a middle dot. For example, ("Movie",
     * null, "7.5", "") gives "Movie · 7.5".
     */
    private static String join(String... parts) {
        StringBuilder text = new StringBuilder();
        for (String part : parts) {
            if (part != null && !part.isEmpty()) {
                text.append(text.length() > 0 ? " · " : "").append(part);
            }
        }
        return text.toString();
    }

    /** The movie's or the series' info from the panel (a playlist has none: what was loaded is shown). */
    private void loadInfo() {
        // Without a connection, or for a playlist connection, nothing is fetched and the loaded
        // fields stay as shown.
        if (connectionInfo == null || "playlist".equalsIgnoreCase(connectionInfo.getType())) {
            return;
        }
        String id = isMovie() ? ((VodModel) mediaModel).getStream_id() : ((SeriesModel) mediaModel).getSeries_id();
        // The id is appended with an ampersand, so the base URL from getInfoApiUrl must already
        // carry a query string.
        String url = FetchDataActivity.getInfoApiUrl(isMovie(), connectionInfo) + (isMovie() ? "&vod_id=" : "&series_id=") + id;
        // The series stream base is taken here, before the task starts; parseSeries prefixes each
        // episode's URL with it.
        String seriesBase = FetchDataActivity.buildConnectionConfig(connectionInfo).get("series");
        // Shown for the fetch; it is hidden again only if the answer comes back while the fragment
        // is still added.
        progress.setVisibility(View.VISIBLE);
        new AsyncTask2<Void, JsonObject>() {
            @Override
            protected JsonObject doInBackground(Void... voids) {
                // try-with-resources closes the response. Any failure, whether network, a missing
                // body or text that is not JSON, ends as a null answer.
                try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                    JsonElement answer = JsonParser.parseString(response.body().string());
                    // Valid JSON that is not an object, such as an array, also counts as no
                    // answer.
                    return answer.isJsonObject() ? answer.getAsJsonObject() : null;
                } catch (Exception e) {
                    return null;
                }
            }

            @Override
            protected void onPostExecute(JsonObject answer) {
                // A fragment detached during the fetch is left untouched, because the getString
                // calls below need a context.
                if (!isAdded()) {
                    return;
                }
                progress.setVisibility(View.GONE);
                // Without an info object the loaded fields stay as they are.
                if (answer == null || !answer.has("info") || !answer.get("info").isJsonObject()) {
                    return;
                }
                JsonObject details = answer.getAsJsonObject("info");
                if (isMovie()) {
                    // For a movie, the fetched plot and the fuller info line (genre, rating,
                    // releasedate, duration) replace what show() set.
                    plot = text(details, "plot");
                    plotText.setText(plot);
                    info.setText(join(getString(R.string.str_kind_movie), text(details, "genre"), text(details, "rating"),
                            text(details, "releasedate"), text(details, "duration")));
                } else {
                    // Once parsed, the seasons button appears only if there is at least one
                    // season. The resume button is rechecked now that episode URLs are known.
                    seriesInfo = parseSeries(answer, ((SeriesModel) mediaModel).getSeries_id(), seriesBase);
                    seasonsButton.setVisibility(seriesInfo.getSeasonList().isEmpty() ? View.GONE : View.VISIBLE);
                    showResume();
                }
            }
        }.execute();
    }

    private static String text(JsonObject object, String key) {
        // Returns null for an absent key or a JSON null. A JSON number is returned as its text, so
        // 7 becomes "7".
        return object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : null;
    }

    /** A series' seasons and episodes as the panel's series info gives them; an episode plays from base + id + extension. */
    static SeriesInfoModel parseSeries(JsonObject answer, String seriesId, String base) {
        // The caller has already checked that answer holds an info object.
        SeriesInfoModel series = new SeriesInfoModel();
        JsonObject details = answer.getAsJsonObject("info");
        series.setSeries_id(seriesId);
        series.setName(text(details, "name"));
        series.setCover(text(details, "cover"));
        series.setPlot(text(details, "plot"));
        series.setCast(text(details, "cast"));
        series.setDirector(text(details, "director"));
        series.setGenre(text(details, "genre"));
        series.setReleaseDate(text(details, "releaseDate"));
        series.setRating(text(details, "rating"));
        ArrayList<SeriesInfoModel.Seasons> seasons = new ArrayList<>();
        ArrayList<SeriesInfoModel.Episodes> episodes = new ArrayList<>();
        // Seasons are optional: an absent or non-array seasons entry leaves the season list empty.
        if (answer.has("seasons") && answer.get("seasons").isJsonArray()) {
            for (JsonElement element : answer.getAsJsonArray("seasons")) {
                JsonObject item = element.getAsJsonObject();
                SeriesInfoModel.Seasons season = new SeriesInfoModel.Seasons();
                season.setSeason_number(text(item, "season_number"));
                season.setName(text(item, "name"));
                season.setEpisode_count(text(item, "episode_count"));
                season.setCover(text(item, "cover"));
                seasons.add(season);
            }
        }
        // Episodes come grouped under one key per season. The list follows key order and then
        // array order, and play's fallback takes its first element.
        if (answer.has("episodes") && answer.get("episodes").isJsonObject()) {
            for (String key : answer.getAsJsonObject("episodes").keySet()) {
                for (JsonElement element : answer.getAsJsonObject("episodes").getAsJsonArray(key)) {
                    JsonObject item = element.getAsJsonObject();
                    // An episode without an info object reads its image, plot and duration from an
                    // empty object, so each is null.
                    JsonObject more = item.has("info") && item.get("info").isJsonObject() ? item.getAsJsonObject("info") : new JsonObject();
                    SeriesInfoModel.Episodes episode = new SeriesInfoModel.Episodes();
                    episode.setId(text(item, "id"));
                    episode.setSeries_id(seriesId);
                    episode.setEpisode_num(text(item, "episode_num"));
                    episode.setName(text(item, "title"));
                    // The episode's own season field wins; if it is missing, the group's key is
                    // used as the season.
                    episode.setSeason(item.has("season") ? text(item, "season") : key);
                    episode.setContainer_extension(text(item, "container_extension"));
                    episode.setMovie_image(text(more, "movie_image"));
                    episode.setPlot(text(more, "plot"));
                    episode.setDuration(text(more, "duration"));
                    // For example, base B, id 42 and extension mkv give the URL B42.mkv; this URL
                    // is also the key used for resume positions.
                    episode.setUrl(base + episode.getId() + "." + episode.getContainer_extension());
                    episodes.add(episode);
                }
            }
        }
        series.setSeasonList(seasons);
        series.setEpisodesList(episodes);
        return series;
    }

    /** The episode to resume: the first that was stopped midway; else null. */
    private SeriesInfoModel.Episodes episodeToResume() {
        // Walks the episodes in list order and returns the first one with a positive saved
        // position.
        if (seriesInfo != null) {
            for (SeriesInfoModel.Episodes episode : seriesInfo.getEpisodesList()) {
                if (MyApplication.getInstance().getPrefManager().getResumePosition(String.valueOf(episode.getUrl())) > 0) {
                    return episode;
                }
            }
        }
        return null;
    }

    private void showResume() {
        // Also called from onResume, where the model may be missing; the guard covers that case.
        if (resumeButton == null || mediaModel == null) {
            return;
        }
        // A movie is resumable when its getUrl key has a positive saved position; a series is
        // resumable when any episode does.
        boolean resumable = isMovie()
                ? MyApplication.getInstance().getPrefManager().getResumePosition(String.valueOf(((VodModel) mediaModel).getUrl())) > 0
                : episodeToResume() != null;
        resumeButton.setVisibility(resumable ? View.VISIBLE : View.GONE);
    }

    /** A movie plays; a series plays its first episode, or with resume the one stopped midway. */
    private void play(boolean resume) {
        // A movie plays straight from its model. A series needs the fetched seriesInfo with at
        // least one episode, or the click does nothing.
        if (isMovie()) {
            VodModel movie = (VodModel) mediaModel;
            PlayerModel model = new PlayerModel();
            model.setMedia_name(movie.getName());
            // An empty or null URL falls back to the direct source.
            model.setMedia_url(movie.getUrl() != null && !movie.getUrl().isEmpty() ? movie.getUrl() : movie.getDirect_source());
            model.setStream_type("movie");
            model.setStream_id(movie.getStream_id());
            VideoPlayerActivity.play(requireActivity(), connectionInfo, model, resume);
        } else if (seriesInfo != null && !seriesInfo.getEpisodesList().isEmpty()) {
            // A resume request with no stopped episode falls back to the first episode, just like
            // plain play.
            SeriesInfoModel.Episodes episode = resume ? episodeToResume() : null;
            MovieSeriesListFragment.playEpisode(requireActivity(), connectionInfo, seriesInfo,
                    episode != null ? episode : seriesInfo.getEpisodesList().get(0));
        }
    }

    /** The seasons of the series, in the category list; a season opens its episodes. */
    private void openSeasons() {
        if (seriesInfo == null) {
            return;
        }
        // The series is placed on the application object before the category list starts in
        // seasons mode.
        MyApplication.getInstance().setSeriesInfoModel(seriesInfo);
        startActivity(new Intent(requireActivity(), CategoryListActivity.class)
                .putExtra("connectionInfoModel", connectionInfo)
                .putExtra("media_type", "seasons"));
    }

    private boolean isFavourite() {
        return isMovie() ? ((VodModel) mediaModel).isFavourite() : ((SeriesModel) mediaModel).isFavourite();
    }

    private void showFavourite() {
        favouriteButton.setText(isFavourite() ? R.string.str_remove_favourite : R.string.str_add_favourite);
    }

    private void toggleFavourite() {
        // Without a connection there is no uid to store against, so nothing changes.
        if (connectionInfo == null) {
            return;
        }
        boolean favourite = !isFavourite();
        AppDatabase db = AppDatabase.getInstance(requireActivity());
        if (isMovie()) {
            ((VodModel) mediaModel).setFavourite(favourite);
            // The model flag and the database row, keyed by the connection uid and the stream id,
            // change together, so the button label matches what is stored.
            db.setMovieFavorite(connectionInfo.getUid(), ((VodModel) mediaModel).getStream_id(), favourite);
        } else {
            ((SeriesModel) mediaModel).setFavourite(favourite);
            db.setSeriesFavorite(connectionInfo.getUid(), ((SeriesModel) mediaModel).getSeries_id(), favourite);
        }
        showFavourite();
        // Subscribers receive the kind (movie or series) and the new favourite state.
        EventBus.getDefault().post(new FavoriteEvent(isMovie() ? "movie" : "series", favourite));
    }
}
