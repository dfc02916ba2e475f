package listeners;

import java.io.InputStream;

/** What common.MediaInfoFetcher tells of a movie's or series' details. */
public interface MediaInfoListener {

    /** The request has gone out. */
    void onRequestStarted();

    void onResultStream(InputStream inputStream);

    /** The reply's text. */
    void onResult(String result);

    /** The request failed: its message, status and whether it was a network failure. */
    void onRequestFailed(String message, int code, boolean isNetwork);

    /** A movie's details (a MediaInfoModel). */
    void onMovieInfoLoaded(Object info);

    /** A series' details (a MediaInfoModel) and the series with its episodes (a SeriesInfoModel). */
    void onSeriesInfoLoaded(Object info, Object series);
}
