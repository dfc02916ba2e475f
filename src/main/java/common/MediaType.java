package common;

/** The kinds of item a dashboard row holds. */
public enum MediaType {
    CHANNEL,
    VOD,
    SHOW,
    EPISODE
}
