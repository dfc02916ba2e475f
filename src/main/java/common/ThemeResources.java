package common;

/** Names of the app's themes and of the plugin packages it hands work to. */
public final class ThemeResources {

    public static final String DEFAULT_THEME = "default";
    /** Part of the package name of the recording plugin. */
    public static final String SHARE_PACKAGE_FILTER = "recordingplugin";
    public static final String PKGFORRECORDING = SHARE_PACKAGE_FILTER;
    public static final String SELECTED_BACKGROUND = "default";
    /** The package of the companion player app: when it is installed, catch-up always plays there. */
    public static final String EXTERNAL_PLAYER_PACKAGE = "com.zalnotec.androidx.externalplayer";

    private ThemeResources() {
    }

    /** The icons a sub-profile can take: their names, and at the same index their pictures. */
    public static final String[] themeNames = {"avatar1", "avatar2", "avatar3", "avatar4", "avatar5", "avatar6"};
    public static final int[] themeThumbs = {
            com.megatvplussmartv.main.purple.R.drawable.ic_avatar1, com.megatvplussmartv.main.purple.R.drawable.ic_avatar2,
            com.megatvplussmartv.main.purple.R.drawable.ic_avatar3, com.megatvplussmartv.main.purple.R.drawable.ic_avatar4,
            com.megatvplussmartv.main.purple.R.drawable.ic_avatar5, com.megatvplussmartv.main.purple.R.drawable.ic_avatar6};

    /**
     * The dashboard layouts the theme chooser offers, as DashBoardActivity names them; each one's
     * preview is the asset "name.jpg" ("NUL" is "NONX.jpg").
     */
    public static final String[] layoutNames = {"L1", "L2", "L4", "L5", "L6", "L7", "L8", "L9", "L10", "L11", "L13",
            "L14", "L15", "L16", "L17", "L18", "L19", "L21", "NUL"};
}
