/*
 * One dialog click listener class that serves two activities, with type choosing the branch. Type
 * 0 asks again for audio access for an ImpartusWebViewActivity's pending WebView permission
 * request. Any other type forwards the click to BrineRexRecordActivity.onExitConfirmed.
 */
package app.player.inject;

import android.content.DialogInterface;
import android.webkit.PermissionRequest;

import app.ui.base.BaseActivity;
import in.quaralix.prep.ui.component.playerview.ImpartusWebViewActivity;
import in.quaralix.prep.ui.component.brinerex.record.BrineRexRecordActivity;
import kotlin.jvm.internal.Intrinsics;

public final class PermissionDialogClickListener implements DialogInterface.OnClickListener {

    /**
     * 0 selects the ImpartusWebViewActivity branch. Any other value treats target as
     * BrineRexRecordActivity, so a mismatched target throws on the cast.
     */
    public final int type;
    /**
     * Held as Object and cast separately in each branch. The constructor accepts any BaseActivity,
     * so pairing the activity with the right type is left to the caller.
     */
    public final Object target;

    public PermissionDialogClickListener(BaseActivity activity, int type) {
        this.type = type;
        this.target = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (type) {
            case 0:
                ImpartusWebViewActivity activity = (ImpartusWebViewActivity) target;
                int i = ImpartusWebViewActivity.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                
                // Clears the flag that the microphone cancel and deny listeners set, before asking
                // again.
                activity.permissionDenied = false;
                // Grants every requested resource only when ensureAudioPermission returns true.
                // Otherwise the request stays pending, and the null check below throws if none is
                // pending.
                if (activity.ensureAudioPermission(activity)) {
                    PermissionRequest permissionRequest = activity.pendingPermissionRequest;
                    Intrinsics.checkNotNull(permissionRequest);
                    permissionRequest.grant(permissionRequest.getResources());
                }
                break;
            
            default:
                BrineRexRecordActivity.onExitConfirmed((BrineRexRecordActivity) target, dialog, which);
                break;
        }
    }
}
