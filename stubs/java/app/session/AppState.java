// Stand-in for the CleverTap SDK's app-foreground flag (renamed package; CleverTap is not served).
package app.session;

public final class AppState {
    public static boolean active;
}
