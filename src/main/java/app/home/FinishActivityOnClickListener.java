/*
 * Closes the dialog and then finishes the held activity when a dialog button is pressed.
 */
package app.home;

import android.app.Activity;
import android.content.DialogInterface;

import in.quaralix.prep.ui.component.home.HomeActivity;

public final class FinishActivityOnClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        Activity activity = this.activity;
        int tabIndex = HomeActivity.defaultTabIndex;
        dialogInterface.dismiss();
        // The button index is ignored, so every button of the dialog finishes the activity.
        activity.finish();
    }

    public FinishActivityOnClickListener(Activity activity) {
        this.activity = activity;
    }
}
