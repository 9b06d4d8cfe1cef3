/*
 * Sends a click to one of two actions, chosen by the kind given at construction. Kind 0 casts
 * target to PostFeedAdapter and extra to Post, then passes the post's username and user id to
 * openTopicsByUser. Any other kind casts target to an ObjectRef holding a QuaralixUpdateManager
 * and extra to HomeActivity. It then starts the update flow and hides the sliding-panel footer and
 * action button. Callers must pair kind with matching argument types, or the click throws
 * ClassCastException.
 */
package app.discuss.ui;

import android.view.View;

import g7.TaskFailureListener;

import in.quaralix.prep.data.dto.discuss.Post;
import in.quaralix.prep.inappupdatemanager.QuaralixUpdateManager;
import in.quaralix.prep.ui.component.home.HomeActivity;

import kotlin.jvm.internal.Intrinsics;
import app.binding.MainScreenBinding;
import kotlin.jvm.internal.Ref.ObjectRef;
import appupdate.UpdateManager;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import j4.LinkSuccessCallback;

import java.util.concurrent.Executor;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Chooses the onClick branch: 0 runs the user-topics action, and every other value runs the
     * update action.
     */
    public final int kind;
    public final Object target;
    public final Object extra;

    public ActionClickListener(Object target, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        switch (kind){
            case 0:
                PostFeedAdapter postFeedAdapter = (PostFeedAdapter) target;
                Post post = (Post) extra;
                postFeedAdapter.openTopicsByUser(post.getUsername(), post.getUserid());
                break;
            default:
                // For non-zero kind, target must be an ObjectRef and extra must be a
                // HomeActivity.
                ObjectRef mQuaralixUpdateManager = (ObjectRef) target;
                HomeActivity mActivity=(HomeActivity)extra;

                // element is read when the click happens, so a manager stored into the ref after
                // this listener was built is still used.
                QuaralixUpdateManager mUpdateManager = (QuaralixUpdateManager) mQuaralixUpdateManager.element;
                // When element is null the update steps are skipped, but the update bar and action
                // are still hidden.
                if (mUpdateManager != null) {
                    // The mode and requested flag are set before any task listener is attached,
                    // and those listeners run later on the main-thread executor.
                    mUpdateManager.updateMode = 0;
                    mUpdateManager.updateRequested = true;
                    UpdateManager appUpdateManager = mUpdateManager.appUpdateManager;
                    if (appUpdateManager == null) {
                        // throwUninitializedPropertyAccessException always throws, so the throw
                        // null after it is never reached.
                        Intrinsics.throwUninitializedPropertyAccessException("appUpdateManager");
                        throw null;
                    }
                    appUpdateManager.registerListener(mUpdateManager.updateListener);
                    Task appUpdateInfoTask = mUpdateManager.appUpdateInfoTask;
                    if (appUpdateInfoTask == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("appUpdateInfoTask");
                        throw null;
                    }
                    Executor executor = TaskExecutors.MAIN_THREAD;
                    TaskFailureListener failureListener = TaskFailureListener.DEFAULT;
                    // Both listeners run on the main thread. Failure uses the shared DEFAULT
                    // listener, while success gets a new LinkSuccessCallback bound to this manager
                    // with the argument 5.
                    appUpdateInfoTask.addOnFailureListener(executor, failureListener);
                    Task infoTask = mUpdateManager.appUpdateInfoTask;
                    if (infoTask == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("appUpdateInfoTask");
                        throw null;
                    }
                    LinkSuccessCallback successCallback = new LinkSuccessCallback(mUpdateManager, 5);
                    infoTask.addOnSuccessListener(executor, successCallback);
                }
                mActivity.getBinding().slidingPanel.footer.setVisibility(View.GONE);
                mActivity.getBinding().slidingPanel.actionButton.setVisibility(View.GONE);
        }
    }
}
