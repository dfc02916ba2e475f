package common;

/** The pages of the L19 dashboard's pager. */
public enum DashboardPage {
    SEARCH,
    HOME,
    SETTINGS
}
