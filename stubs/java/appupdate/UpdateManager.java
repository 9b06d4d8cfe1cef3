// Stand-in for Google Play's in-app update client (com.google.android.play.core.appupdate.AppUpdateManager),
// which this build does not carry: only the calls the app makes through it. With no Play host it offers no
// update unless a test's own call sets one, and it downloads and installs nothing.
package appupdate;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class UpdateManager {
    /** Play's install-state listener: status 2 is downloading, 11 downloaded (Play's InstallStatus). */
    public interface StateListener {
        void onStateUpdate(int status, long bytesDownloaded, long totalBytes);
    }

    /** The update Play offers; none until a test's own call sets one. */
    public static UpdateInfo offered;

    /** The registered install-state listener, and the update type of the flow started (-1: none). */
    public StateListener listener;
    public int flowType = -1;

    /** The update check: what is offered, else "no update" (availability 1). */
    public Task<UpdateInfo> getAppUpdateInfo() {
        return Tasks.forResult(offered != null ? offered : new UpdateInfo(1, 0));
    }

    public void registerListener(StateListener listener) {
        this.listener = listener;
    }

    /** Play would show its update screen and download; here the start is only recorded. */
    public void startUpdateFlow(UpdateInfo info, int updateType, Activity activity, int requestCode) {
        flowType = updateType;
    }

    /** Installs an update that has finished downloading (the app restarts). */
    public void completeUpdate() {
    }
}
