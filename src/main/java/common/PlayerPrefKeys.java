package common;

/** Names of the settings screens and players that screens hand to each other. */
public final class PlayerPrefKeys {

    /** req_name of the settings screen for the recording plugin. */
    public static final String RECORDING_PLUGIN = "Recording Plugin";
    public static final String RECORDING_REQ_NAME = RECORDING_PLUGIN;
    public static final String VPN_REQ_NAME = "VPN";
    public static final String REQ_APP_LIST = "App List";
    public static final String REQ_REFRESH = "Refresh Data";
    public static final String REQ_LOCK_APP_LIST = "Private Menu";
    /** The player used for a movie or an episode when none was chosen. */
    public static final String DEFAULT_MEDIA_NAME = "Default Player";
    /** The app's own players that catch-up can be set to play in (VideoPlayerActivity plays them all). */
    public static final String INTERNAL_PLAYER_PRIMARY = DEFAULT_MEDIA_NAME;
    public static final String INTERNAL_PLAYER_SECONDARY = "Exo Player";
    public static final String INTERNAL_PLAYER_TERTIARY = "Native Player";

    /** Whether the category lists read the channels saved on this device only (not used: always from the connection). */
    public static boolean LOCAL_MODE = false;

    private PlayerPrefKeys() {
    }

    /** A player choice that names no external player (the app's own player). */
    public static final String NONE = "";
    /** The same names under which the NUL layout's rows ask for them. */
    public static final String REQ_VPN = VPN_REQ_NAME;
    public static final String VPN_SETTINGS = VPN_REQ_NAME;
    public static final String REQ_RECORDING_PLUGIN = RECORDING_PLUGIN;
    public static final String DEFAULT_PLAYER = DEFAULT_MEDIA_NAME;
    public static final String DEFAULT_PASSWORD = DEFAULT_MEDIA_NAME;
    public static final String PKGFORRECORDING = ThemeResources.PKGFORRECORDING;
    public static final String CURRENTLY_SELECTED_BACKGROUND_IMAGE = ThemeResources.SELECTED_BACKGROUND;
    public static final String CURRENTLY_SELECTED = ThemeResources.SELECTED_BACKGROUND;
}
