package session;

/** Whether a user is logged in to the app's account in this run. */
public final class UserSession {

    public static boolean isLoggedIn = false;

    private UserSession() {
    }
}
