/*
 * Dialog button handler that passes the stored activity to the owner's hasStoragePermission for
 * whichever button was pressed; the button index is not read.
 */
package app.dialogs;

import android.app.Activity;
import android.content.DialogInterface;

public final class ControllerActionListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final StoragePermissionHelper owner;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        StoragePermissionHelper controller = this.owner;
        Activity activity2 = this.activity;
        controller.hasStoragePermission(activity2);
    }

    public ControllerActionListener(StoragePermissionHelper controller, Activity activity2) {
        this.owner = controller;
        this.activity = activity2;
    }
}
