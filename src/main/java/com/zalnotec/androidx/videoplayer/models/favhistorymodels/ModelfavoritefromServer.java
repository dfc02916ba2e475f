/*
 * Holds one favourite or history entry with getters, setters and a nested Builder. The Builder
 * writes straight into the private fields of a single instance it creates up front, and build()
 * hands back that same instance. Fields that are never set keep their defaults: null for the
 * Strings and 0 for currentTime.
 */
package com.zalnotec.androidx.videoplayer.models.favhistorymodels;

/** A favourite or history entry as the cloud favourites service keeps it. */
public class ModelfavoritefromServer {

    private String connectionId;
    /**
     * currentTime is the only primitive field, so a missing value reads as 0 rather than null.
     */
    private long currentTime;
    private String fav;
    private String fbname;
    private String friendlyname;
    private String pass;
    private String streamType;
    private String streamId;
    private String type;
    private String url;
    private String user;
    private String seriesId;

    /**
     * The empty constructor leaves every field at its default; both the Builder and the setters
     * start from here.
     */
    public ModelfavoritefromServer() {
    }

    public String getConnectionId() {
        return connectionId;
    }

    public void setConnectionId(String connectionId) {
        this.connectionId = connectionId;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public String getFav() {
        return fav;
    }

    public void setFav(String fav) {
        this.fav = fav;
    }

    public String getFbname() {
        return fbname;
    }

    public void setFbname(String fbname) {
        this.fbname = fbname;
    }

    public String getFriendlyname() {
        return friendlyname;
    }

    public void setFriendlyname(String friendlyname) {
        this.friendlyname = friendlyname;
    }

    public String getPass() {
        return pass;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }

    public String getStreamType() {
        return streamType;
    }

    public void setStreamType(String streamType) {
        this.streamType = streamType;
    }

    public String getStreamId() {
        return streamId;
    }

    public void setStreamId(String streamId) {
        this.streamId = streamId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    /** Builds a favourite or history entry field by field. */
    public static class Builder {

        /**
         * Created once per Builder. Every with-method mutates this object, so the Builder never
         * copies anything.
         */
        private final ModelfavoritefromServer model = new ModelfavoritefromServer();

        /**
         * A nested class may assign the outer class's private fields directly. Each with-method
         * does that and returns this, so calls can be chained.
         */
        public Builder withConnectionId(String connectionId) {
            model.connectionId = connectionId;
            return this;
        }

        public Builder withCurrentTime(long currentTime) {
            model.currentTime = currentTime;
            return this;
        }

        public Builder withFav(String fav) {
            model.fav = fav;
            return this;
        }

        public Builder withFbname(String fbname) {
            model.fbname = fbname;
            return this;
        }

        public Builder withFriendlyname(String friendlyname) {
            model.friendlyname = friendlyname;
            return this;
        }

        public Builder withPass(String pass) {
            model.pass = pass;
            return this;
        }

        public Builder withStreamType(String streamType) {
            model.streamType = streamType;
            return this;
        }

        public Builder withStreamId(String streamId) {
            model.streamId = streamId;
            return this;
        }

        public Builder withType(String type) {
            model.type = type;
            return this;
        }

        public Builder withUrl(String url) {
            model.url = url;
            return this;
        }

        public Builder withUser(String user) {
            model.user = user;
            return this;
        }

        public Builder withSeriesId(String seriesId) {
            model.seriesId = seriesId;
            return this;
        }

        /**
         * Returns the same object on every call, not a new one. A with-call made after build()
         * changes the model already handed out, and calling build() twice gives two references to
         * one instance.
         */
        public ModelfavoritefromServer build() {
            return model;
        }
    }
}
