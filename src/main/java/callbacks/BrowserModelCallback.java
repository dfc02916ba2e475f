package callbacks;

import listeners.MediaInfoListener;

/**
 * What common.MediaInfoFetcher tells of a movie's or series' details (MediaInfoListener), under
 * the name the NUL layout's preview uses.
 */
public interface BrowserModelCallback extends MediaInfoListener {
}
