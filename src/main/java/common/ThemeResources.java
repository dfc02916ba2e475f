package common;

/** Names of the app's themes and of the plugin packages it hands work to. */
public final class ThemeResources {

    public static final String DEFAULT_THEME = "default";
    /** Part of the package name of the recording plugin. */
    public static final String SHARE_PACKAGE_FILTER = "recordingplugin";
    public static final String PKGFORRECORDING = SHARE_PACKAGE_FILTER;
    public static final String SELECTED_BACKGROUND = "default";

    private ThemeResources() {
    }
}
