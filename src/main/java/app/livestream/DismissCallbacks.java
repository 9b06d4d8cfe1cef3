/*
 * A dialog dismiss listener offered as two shared instances, FIRST_LISTENER of type 0 and
 * SECOND_LISTENER of type 1. Its onDismiss branches by type to read a static field of
 * LiveStreamRatingFragment or SolutionFragment.
 */
package app.livestream;

import android.content.DialogInterface;

import app.solution.SolutionFragment;

public final class DismissCallbacks implements DialogInterface.OnDismissListener {
    public static final DismissCallbacks FIRST_LISTENER = new DismissCallbacks(0);
    public static final DismissCallbacks SECOND_LISTENER = new DismissCallbacks(1);
    public final int type;

    public DismissCallbacks(int type) {
        this.type = type;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        // Nothing happens on dismiss; only a static field is read.
        switch (this.type) {
            case 0:
                int index = LiveStreamRatingFragment.defaultIndex;
                break;
            // Any type other than 0 takes this branch, not only 1.
            default:
                int position = SolutionFragment.DEFAULT_POSITION;
                break;
        }
    }
}
