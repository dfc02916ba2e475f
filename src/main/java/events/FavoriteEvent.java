package events;

/** Posted on EventBus when a channel, movie or series is added to or removed from the favourites. */
public class FavoriteEvent {

    public final String mediaType;
    public final boolean favourite;

    public FavoriteEvent(String mediaType, boolean favourite) {
        this.mediaType = mediaType;
        this.favourite = favourite;
    }
}
