/*
 * Long-click listener that swallows long presses, shared through one static instance.
 */
package app.solution;

import android.view.View;

public final class EmptyLongClickListener implements View.OnLongClickListener {
    public static final EmptyLongClickListener instance = new EmptyLongClickListener();

    // Consumes the long click without doing anything.
    @Override
    public final boolean onLongClick(View view) {
        int i = SolutionFragment.DEFAULT_POSITION;
        // Returning true reports the long press as handled, so no further long-click handling
        // follows.
        return true;
    }
}
