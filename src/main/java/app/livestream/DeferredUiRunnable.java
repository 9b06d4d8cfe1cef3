/*
 * Holds one of two UI jobs, chosen by type, and performs it when the runnable is run. Type 0
 * scrolls a NativeDoubtsFragment's doubts list to its last item if the list grew by more than one.
 * Any other type resizes an ElmeVioActivity's surface view to a stored width and height.
 */
package app.livestream;

import android.view.SurfaceView;

import app.binding.FragmentNativeDoubtsBinding;
import app.binding.PlayerBinding;

import in.quaralix.prep.ui.component.playerview.elmevio.ElmeVioActivity;

import java.util.List;

import kotlin.jvm.internal.Ref;

public final class DeferredUiRunnable implements Runnable {

    public final int type;
    public final Object target;
    public final Object other;
    public final Object value;

    /**
     * The argument order is target, value, other. For type 0, value is the IntRef of the earlier
     * size and other is the fragment; for the default, value is the width and other is the height.
     */
    public DeferredUiRunnable(Object target, Object value, Object other, int type) {
        this.type = type;
        this.target = target;
        this.value = value;
        this.other = other;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                List newDoubts = (List) this.target;
                Ref.IntRef oldSize = (Ref.IntRef) this.value;
                NativeDoubtsFragment fragment = (NativeDoubtsFragment) this.other;
                int index = NativeDoubtsFragment.DEFAULT_INDEX;
                // Scrolls to the last doubt when more than one was added.
                if (newDoubts.size() - oldSize.element > 1) {
                    fragment.getBinding().rvDoubtsList.scrollToPosition(newDoubts.size() - 1);
                    return;
                }
                return;
            default:
                ElmeVioActivity activity = (ElmeVioActivity) this.target;
                Integer width = (Integer) this.value;
                Integer height = (Integer) this.other;
                SurfaceView surfaceView = activity.getBinding().surface;
                activity.resizeSurface(surfaceView, width, height);
                return;
        }
    }
}
