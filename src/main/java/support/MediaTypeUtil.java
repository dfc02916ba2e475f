package support;

import android.net.Uri;

import androidx.media3.common.C;
import androidx.media3.common.MimeTypes;
import androidx.media3.common.util.Util;

/** The kind of a stream from its address, for the player's media item. */
public final class MediaTypeUtil {

    private MediaTypeUtil() {
    }

    public static int inferContentType(Uri uri, String extension) {
        if (extension != null && !extension.isEmpty()) {
            return Util.inferContentTypeForExtension(extension);
        }
        return Util.inferContentType(uri);
    }

    /** The MIME type of adaptive streams (HLS, DASH, SmoothStreaming); null lets the player find out. */
    public static String getMimeType(int contentType) {
        if (contentType == C.CONTENT_TYPE_HLS) {
            return MimeTypes.APPLICATION_M3U8;
        }
        return Util.getAdaptiveMimeTypeForContentType(contentType);
    }
}
