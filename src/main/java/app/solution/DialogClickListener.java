/*
 * Closes an AlertDialog when a view is clicked, and the action code picks how it closes.
 */
package app.solution;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DialogClickListener implements View.OnClickListener {
    public final int action;
    public final AlertDialog dialog;

    /**
     * Arguments come as dialog first, then action.
     */
    public DialogClickListener(AlertDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    // Action 0 dismisses the dialog, any other action cancels it.
    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                AlertDialog dialog = this.dialog;
                int i = SolutionFragment.DEFAULT_POSITION;
                dialog.dismiss();
                return;
            }
            default:
                // cancel also fires the dialog's cancel listener before dismissing, which dismiss
                // on its own does not.
                this.dialog.cancel();
                return;
        }
    }
}
