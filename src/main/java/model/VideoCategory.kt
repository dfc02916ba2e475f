package model

/**
 * The sections a video list belongs to; type is the media type string that the app passes around
 * ("live", "movie", "series") and that the viewmodel filters compare against.
 */
enum class VideoCategory(val type: String) {
    HOME("home"),
    LIVE_TV("live"),
    MOVIES("movie"),
    SHOWS("series")
}
