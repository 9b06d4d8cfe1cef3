package j4;

import com.google.android.gms.tasks.OnSuccessListener;

import appupdate.UpdateInfo;
import in.quaralix.prep.inappupdatemanager.QuaralixUpdateManager;

/**
 * The update-info task's success listener of the in-app update click (kind 5, the one kind the code
 * builds): with an update on offer, Play's update flow starts in the manager's mode on its host activity.
 */
public final class LinkSuccessCallback implements OnSuccessListener<Object> {
    private final Object target;
    private final int kind;

    public LinkSuccessCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object result) {
        QuaralixUpdateManager manager = (QuaralixUpdateManager) target;
        UpdateInfo info = (UpdateInfo) result;
        if (info.availability == 2) {
            manager.appUpdateManager.startUpdateFlow(info, manager.updateMode, manager.getHostActivity(), 781);
        }
    }
}
