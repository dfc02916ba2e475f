/*
 * Stand-in for the Google Cast framework (play-services-cast-framework), which is not served: the
 * members CastOptionsProvider uses, holding what they are given. Nothing is cast.
 */
package com.google.android.gms.cast.framework.media;

import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.common.images.WebImage;

public abstract class ImagePicker {

    public WebImage onPickImage(MediaMetadata mediaMetadata, int type) {
        return mediaMetadata != null && mediaMetadata.hasImages() ? mediaMetadata.getImages().get(0) : null;
    }
}
