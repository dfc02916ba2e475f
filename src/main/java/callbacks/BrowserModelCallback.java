package callbacks;

import java.io.InputStream;

import listeners.MediaInfoListener;

/**
 * What common.MediaInfoFetcher tells of a movie's or series' details (MediaInfoListener), under
 * the names the NUL layout's preview uses.
 */
public interface BrowserModelCallback extends MediaInfoListener {

    /** The request has gone out. */
    void onRequestStarted();

    /** The reply's text. */
    void onResult(String result);

    /** A series' details (a MediaInfoModel) and the series with its episodes (a SeriesInfoModel). */
    void onSeriesInfoLoaded(Object mediaInfoModel, Object selectedItem);

    /** A movie's details (a MediaInfoModel). */
    void onMovieInfoLoaded(Object mediaInfoModel);

    void onResultStream(InputStream inputStream);

    @Override
    default void onDismissed() {
        onRequestStarted();
    }

    @Override
    default void onTextChanged(String text) {
        onResult(text);
    }

    @Override
    default void onMediaSelected(Object info, Object series) {
        onSeriesInfoLoaded(info, series);
    }

    @Override
    default void onMovieSelected(Object info) {
        onMovieInfoLoaded(info);
    }

    @Override
    default void onStreamReady(InputStream inputStream) {
        onResultStream(inputStream);
    }
}
