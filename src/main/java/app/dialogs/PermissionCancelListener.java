/*
 * Handles a cancelled permission dialog by finishing the activity when asked to, then always
 * showing a short toast saying the file could not be downloaded.
 */
package app.dialogs;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionCancelListener implements DialogInterface.OnCancelListener {
    public final boolean finishOnCancel;
    public final Activity activity;

    public PermissionCancelListener(boolean finishOnCancel, Activity activity) {
        this.finishOnCancel = finishOnCancel;
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        boolean shouldFinish = finishOnCancel;
        Activity target = activity;
        Intrinsics.checkNotNullParameter(target, "$activity");
        // The toast is shown even after finish(), with the finishing activity as its context;
        // finishOnCancel only decides whether the screen closes.
        if (shouldFinish) {
            target.finish();
        }
        String message = "Permission denied ! Could not download the file.";
        int duration = Toast.LENGTH_SHORT;
        Toast.makeText(target, message, duration).show();
    }
}
