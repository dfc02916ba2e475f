package listeners;

/** Told when the dashboard is shown, so that a plugin screen can act on it. */
public interface PluginListener {
    void onDashboardEvent();
}
