/*
 * Closes the held activity whenever the dialog it is set on is cancelled; the activity is fixed at
 * construction and must not be null.
 */
package app.dialogs2;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final AppCompatActivity activity;

    public DialogCancelListener(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        Activity activity = this.activity;
        activity.finish();
    }
}
