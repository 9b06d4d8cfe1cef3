/*
 * Deferred action that picks one branch from the case id fixed at construction and applies it to
 * the stored target. Each branch first casts the target to the type that branch expects, so
 * pairing an id with the wrong target type throws ClassCastException when the runnable runs. Every
 * branch touches only its own target's state.
 */
package app.clicks2;

import android.app.Activity;

import android.content.pm.ActivityInfo;
import androidx.fragment.app.Fragment;

import in.quaralix.prep.ui.component.videocall.StageWebInterfaceActivity;

import kotlin.jvm.internal.Intrinsics;
import app.edge.livemock.LiveClassDetailFragment;
import app.ui.quavenor.QuaveNorMockNotesFragment;
import app.binding.RecyclerListBinding;
import app.binding.WebViewScreenBinding3;

/**
 * caseId 0 targets PanelLayoutController, 1 LiveClassDetailFragment and 2
 * QuaveNorMockNotesFragment. Every other value expects StageWebInterfaceActivity.
 */
public final class ActionRunnable implements Runnable {
    public final int caseId;
    public final Object target;

    public ActionRunnable(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public final void run() {
        int caseId = this.caseId;
        if (caseId == 0) {
            ((PanelLayoutController) this.target).updateState(2);
        } else if (caseId == 1) {
            Fragment liveClassDetailFragment = (LiveClassDetailFragment) this.target;
            Intrinsics.checkNotNullParameter(liveClassDetailFragment, "this$0");
            // getActivity() returns null once the fragment is detached, so a runnable that fires
            // late skips the orientation request instead of crashing.
            Activity activity = liveClassDetailFragment.getActivity();
            if (activity != null) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            }
        } else if (caseId != 2) {
            StageWebInterfaceActivity stageWebInterfaceActivity = (StageWebInterfaceActivity) this.target;
            int defaultId = StageWebInterfaceActivity.WebChromeClientImpl.DEFAULT_ID;
            Intrinsics.checkNotNullParameter(stageWebInterfaceActivity, "this$0");
            // The reload happens only once: isLoading is cleared right after, so running this
            // again does nothing until something sets the flag back to true.
            if (stageWebInterfaceActivity.isLoading) {
                stageWebInterfaceActivity.getBinding().webView.reload();
                stageWebInterfaceActivity.isLoading = false;
            }
        } else {
            QuaveNorMockNotesFragment quaveNorMockNotesFragment = (QuaveNorMockNotesFragment) this.target;
            int defaultMode = QuaveNorMockNotesFragment.DEFAULT_MODE;
            Intrinsics.checkNotNullParameter(quaveNorMockNotesFragment, "this$0");
            quaveNorMockNotesFragment.getBinding().recycler.scrollToPosition(quaveNorMockNotesFragment.initialPosition);
        }
    }
}
