/*
 * Stand-in for the Google Cast framework (play-services-cast-framework), which is not served: the
 * members CastOptionsProvider uses, holding what they are given. Nothing is cast.
 */
package com.google.android.gms.cast.framework.media;

import java.util.List;

public class NotificationOptions {

    private final List<String> actions;
    private final int[] compatActionIndices;

    private NotificationOptions(Builder builder) {
        actions = builder.actions;
        compatActionIndices = builder.compatActionIndices;
    }

    public List<String> getActions() {
        return actions;
    }

    public int[] getCompatActionIndices() {
        return compatActionIndices;
    }

    public static class Builder {
        private List<String> actions;
        private int[] compatActionIndices;

        public Builder setActions(List<String> actions, int[] compatActionIndices) {
            this.actions = actions;
            this.compatActionIndices = compatActionIndices;
            return this;
        }

        public NotificationOptions build() {
            return new NotificationOptions(this);
        }
    }
}
