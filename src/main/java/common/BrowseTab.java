package common;

/** The tabs of a dashboard's browse rows; type is the name the view model reports. */
public enum BrowseTab {
    HOME("home"),
    SHOWS("shows");

    private final String type;

    BrowseTab(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
