/*
 * Stand-in for the Google Cast framework (play-services-cast-framework), which is not served: the
 * members CastOptionsProvider uses, holding what they are given. Nothing is cast.
 */
package com.google.android.gms.cast.framework.media;

public class CastMediaOptions {

    private final ImagePicker imagePicker;
    private final NotificationOptions notificationOptions;

    private CastMediaOptions(Builder builder) {
        imagePicker = builder.imagePicker;
        notificationOptions = builder.notificationOptions;
    }

    public ImagePicker getImagePicker() {
        return imagePicker;
    }

    public NotificationOptions getNotificationOptions() {
        return notificationOptions;
    }

    /**
     * Sets only the picker and the notifications, whereas the Cast framework's builder also takes
     * the expanded controller and intent receiver class names.
     */
    public static class Builder {
        private ImagePicker imagePicker;
        private NotificationOptions notificationOptions;

        public Builder setImagePicker(ImagePicker imagePicker) {
            this.imagePicker = imagePicker;
            return this;
        }

        public Builder setNotificationOptions(NotificationOptions notificationOptions) {
            this.notificationOptions = notificationOptions;
            return this;
        }

        public CastMediaOptions build() {
            return new CastMediaOptions(this);
        }
    }
}
