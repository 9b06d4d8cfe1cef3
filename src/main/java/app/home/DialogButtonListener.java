/*
 * Handles a dialog button press in one of two ways, chosen by the variant given at construction,
 * and casts the stored host to the activity that branch needs.
 */
package app.home;

import android.content.DialogInterface;
import android.webkit.PermissionRequest;
import android.widget.Toast;

import app.ui.base.BaseActivity;
import in.quaralix.prep.ui.component.home.HomeActivity;
import in.quaralix.prep.ui.component.playerview.ImpartusWebViewActivity;

public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final int variant;
    public final Object host;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.variant) {
            // Variant 0 needs a HomeActivity host: it closes the dialog, shows loading and reloads
            // home data.
            case 0: {
                HomeActivity activity = (HomeActivity) this.host;
                int tabIndex = HomeActivity.defaultTabIndex;
                dialogInterface.dismiss();
                activity.setLoadingState(true);
                activity.loadHomeData(false);
                return;
            }
            // Every variant other than 0 needs an ImpartusWebViewActivity host; it denies any
            // pending web permission request and reports this with a long toast.
            default: {
                ImpartusWebViewActivity activity = (ImpartusWebViewActivity) this.host;
                int initialValue = ImpartusWebViewActivity.INITIAL_VALUE;
                PermissionRequest permissionRequest = activity.pendingPermissionRequest;
                if (permissionRequest != null) {
                    permissionRequest.deny();
                }
                Toast.makeText(activity, "Permission denied! Could not use the Video feature.", Toast.LENGTH_LONG).show();
                return;
            }
        }
    }

    public DialogButtonListener(BaseActivity baseActivity, int variant) {
        this.variant = variant;
        this.host = baseActivity;
    }
}
