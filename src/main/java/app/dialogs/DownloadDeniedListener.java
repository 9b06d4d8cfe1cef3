/*
 * Dialog button handler for a refused permission. It finishes the activity when finishOnDenied is
 * set, then shows a short toast, using the activity as context, saying the download could not be
 * made.
 */
package app.dialogs;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.Toast;

public final class DownloadDeniedListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final boolean finishOnDenied;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        boolean shouldFinish = this.finishOnDenied;
        Activity activity2 = this.activity;
        if (shouldFinish) {
            activity2.finish();
        }
        Toast.makeText(activity2, "Permission denied ! Could not download the file.", Toast.LENGTH_SHORT).show();
    }

    public DownloadDeniedListener(boolean shouldFinish, Activity activity2) {
        this.finishOnDenied = shouldFinish;
        this.activity = activity2;
    }
}
