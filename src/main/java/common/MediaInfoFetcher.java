/*
 * Fetches a movie's or a series' details from the player API and reports progress through
 * MediaInfoListener. Each fetch method puts its single id into the query and calls request with a
 * parser lambda. request reports the start, runs ApiRequest, forwards the raw answer to onResult,
 * and then runs the parser. Any exception the parser throws, including JSON errors, becomes
 * onRequestFailed with code -1.
 */
package common;

import android.content.Context;

import com.libsdk.networking.ApiRequest;
import com.zalnotec.androidx.videoplayer.models.ConnectionInfoModel;
import com.zalnotec.androidx.videoplayer.models.MediaInfoModel;
import com.zalnotec.androidx.videoplayer.models.SeriesInfoModel;
import com.zalnotec.androidx.videoplayer.models.SeriesModel;
import com.zalnotec.androidx.videoplayer.models.VodModel;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import callbacks.ResponseCallback;
import listeners.MediaInfoListener;
import okhttp3.RequestBody;

/**
 * Asks the panel's player API for a movie's (get_vod_info) or a series' (get_series_info) details
 * and tells the listener, on the main thread: the details as a MediaInfoModel, and for a series
 * also the series with its episodes.
 */
public class MediaInfoFetcher {

    public void fetchMovieInfo(Context context, ConnectionInfoModel model, MediaInfoListener listener, Object extra,
                               String streamId, SeriesInfoModel seriesInfo, VodModel vod, String url) {
        Map<String, String> params = new HashMap<>();
        // A null streamId becomes the text "null" through String.valueOf.
        params.put("vod_id", String.valueOf(streamId));
        request(context, url, params, listener, text -> {
            // An answer without an info object still loads, as an empty MediaInfoModel; text that
            // is not a JSON object throws and is reported as a failure.
            MediaInfoModel info = parseInfo(new JSONObject(text).optJSONObject("info"));
            listener.onMovieInfoLoaded(info);
        });
    }

    public void fetchSeriesInfo(Context context, ConnectionInfoModel model, MediaInfoListener listener, Object extra,
                                String seriesId, SeriesInfoModel seriesInfo, SeriesModel series, String url) {
        Map<String, String> params = new HashMap<>();
        params.put("series_id", String.valueOf(seriesId));
        request(context, url, params, listener, text -> {
            JSONObject answer = new JSONObject(text);
            MediaInfoModel info = parseInfo(answer.optJSONObject("info"));
            // Fills the caller's seriesInfo in place and hands the same object back; a null
            // seriesInfo throws inside the parser and is reported as a failure.
            seriesInfo.setSeries_id(seriesId);
            // The series name from the list takes priority over the one in the answer.
            seriesInfo.setName(series != null ? series.getName() : info.getName());
            ArrayList<SeriesInfoModel.Episodes> episodes = new ArrayList<>();
            // Episodes arrive grouped in an object whose keys are season names, each key holding
            // an array of episodes.
            JSONObject bySeason = answer.optJSONObject("episodes");
            if (bySeason != null) {
                for (Iterator<String> seasons = bySeason.keys(); seasons.hasNext(); ) {
                    String season = seasons.next();
                    JSONArray list = bySeason.optJSONArray(season);
                    // A season whose value is not an array is skipped; an entry that is not an
                    // object throws and fails the whole answer.
                    for (int i = 0; list != null && i < list.length(); i++) {
                        JSONObject e = list.getJSONObject(i);
                        SeriesInfoModel.Episodes episode = new SeriesInfoModel.Episodes();
                        episode.setId(e.optString("id"));
                        episode.setSeries_id(seriesId);
                        episode.setEpisode_num(e.optString("episode_num"));
                        episode.setName(e.optString("title"));
                        episode.setSeason(season);
                        episode.setContainer_extension(e.optString("container_extension"));
                        JSONObject episodeInfo = e.optJSONObject("info");
                        if (episodeInfo != null) {
                            // These fields are left null rather than empty when the episode's info
                            // lacks the keys.
                            episode.setMovie_image(episodeInfo.optString("movie_image", null));
                            episode.setPlot(episodeInfo.optString("plot", null));
                        }
                        episodes.add(episode);
                    }
                }
            }
            seriesInfo.setEpisodesList(episodes);
            listener.onSeriesInfoLoaded(info, seriesInfo);
        });
    }

    /**
     * Declared to throw Exception so JSON errors reach request's catch, instead of each lambda
     * having to handle them.
     */
    private interface Parser {
        void parse(String text) throws Exception;
    }

    private static MediaInfoModel parseInfo(JSONObject info) {
        MediaInfoModel model = new MediaInfoModel();
        if (info == null) {
            return model;
        }
        model.setName(info.optString("name", null));
        // backdrop_path may be a plain value or an array. From an array only the first element is
        // kept, e.g. ["a.jpg", "b.jpg"] gives "a.jpg", and an empty array counts as absent.
        Object backdrop = info.opt("backdrop_path");
        if (backdrop instanceof JSONArray) {
            backdrop = ((JSONArray) backdrop).length() > 0 ? ((JSONArray) backdrop).opt(0) : null;
        }
        // Without a backdrop, the poster fields stand in: movie_image first, then cover.
        model.setBack_image(backdrop != null ? backdrop.toString() : info.optString("movie_image", info.optString("cover", null)));
        model.setCover(info.optString("movie_image", info.optString("cover", null)));
        // Accepts either spelling of the release date key.
        model.setRelease_date(info.optString("releasedate", info.optString("releaseDate", null)));
        model.setGenre(info.optString("genre", null));
        model.setPlot(info.optString("plot", null));
        model.setRating(info.optString("rating", null));
        model.setDuration(info.optString("duration", null));
        model.setTmdb_id(info.optString("tmdb_id", null));
        return model;
    }

    private void request(Context context, String url, Map<String, String> params, MediaInfoListener listener, Parser parser) {
        // Called before the request is built, so the listener can show progress even if the
        // request fails at once.
        listener.onRequestStarted();
        new ApiRequest(context, 11011, url, params, new ResponseCallback() {
            @Override
            public HashMap<String, String> getHeaders() {
                return null;
            }

            @Override
            public RequestBody buildBody() {
                return null;
            }

            @Override
            public void parseResponse(String response) {
                // The raw text reaches onResult before parsing, so it arrives even when the parse
                // fails.
                listener.onResult(response);
                try {
                    parser.parse(response);
                } catch (Exception e) {
                    listener.onRequestFailed(e.getMessage(), -1, false);
                }
            }

            @Override
            public void onStream(InputStream inputStream) {
                listener.onResultStream(inputStream);
            }

            @Override
            public void onError(String error, int errorcode) {
                // The third argument is true only for negative error codes.
                listener.onRequestFailed(error, errorcode, errorcode < 0);
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onSuccess() {
            }
        }).execute();
    }
}
