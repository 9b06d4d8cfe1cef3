// Stand-in for Google Play's in-app update client (com.google.android.play.core.appupdate.AppUpdateManager),
// which this build does not carry: only the calls the app makes through it.
package appupdate;

public interface UpdateManager {
    /** Installs an update that has finished downloading (the app restarts). */
    void completeUpdate();
}
