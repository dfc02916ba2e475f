/*
 * Supplies the Cast framework with its session options. The receiver application id comes from a
 * string resource. The media notification offers skip-next, play/pause toggle and stop-casting
 * actions. Artwork is chosen by a picker that takes either the first or the second image of the
 * media metadata. No extra session providers are added.
 */
package com.zalnotec.androidx.videoplayer.cast;

import android.content.Context;

import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.google.android.gms.cast.framework.SessionProvider;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.cast.framework.media.ImagePicker;
import com.google.android.gms.cast.framework.media.MediaIntentReceiver;
import com.google.android.gms.cast.framework.media.NotificationOptions;
import com.google.android.gms.common.images.WebImage;
import com.megatvplussmartv.main.purple.R;

import java.util.Arrays;
import java.util.List;

public class CastOptionsProvider implements OptionsProvider {
    public CastOptionsProvider() {
    }

    /**
     * Image picker that chooses artwork by position: position 0 gets the first image and any other
     * position gets the second, unless only one image exists.
     */
    public static class MetadataImagePicker extends ImagePicker {
        public MetadataImagePicker() {
        }

        @Override
        public WebImage onPickImage(MediaMetadata mediaMetadata, int position) {
            WebImage webImage;
            // Metadata that is missing or has no images yields null, so no artwork is picked.
            if (mediaMetadata == null || !mediaMetadata.hasImages()) {
                return null;
            }
            List<WebImage> images = mediaMetadata.getImages();
            // With images [a, b, c], position 0 picks a and any other position picks b. With the
            // single image [a], every position picks a, which avoids reading index 1.
            if (images.size() == 1) {
                webImage = images.get(0);
            } else if (position == 0) {
                webImage = images.get(0);
            } else {
                webImage = images.get(1);
            }
            return webImage;
        }
    }

    @Override
    public List<SessionProvider> getAdditionalSessionProviders(Context context) {
        // Null here adds no session providers beyond the default Cast one.
        return null;
    }

    @Override
    public CastOptions getCastOptions(Context context) {
        // The int array holds indices into the action list for the compact notification view: 1 is
        // toggle playback and 2 is stop casting.
        NotificationOptions notificationOption = new NotificationOptions.Builder().setActions(Arrays.asList(MediaIntentReceiver.ACTION_SKIP_NEXT, MediaIntentReceiver.ACTION_TOGGLE_PLAYBACK, MediaIntentReceiver.ACTION_STOP_CASTING), new int[]{1, 2}).build();
        CastMediaOptions mediaOptions = new CastMediaOptions.Builder().setImagePicker(new MetadataImagePicker()).setNotificationOptions(notificationOption).build();

        // The receiver application id is read from resources, so it can be changed without code
        // edits.
        return new CastOptions.Builder().setReceiverApplicationId(context.getString(R.string.app_id)).setCastMediaOptions(mediaOptions).build();
    }
}
