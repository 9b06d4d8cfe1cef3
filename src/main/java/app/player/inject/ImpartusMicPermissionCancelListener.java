/*
 * Cancel listener for the microphone permission dialog of one ImpartusWebViewActivity. Cancelling
 * denies the WebView's pending PermissionRequest, sets the activity's permissionDenied flag, and
 * always shows a long toast saying the microphone could not be used.
 */
package app.player.inject;

import android.content.DialogInterface;
import android.webkit.PermissionRequest;
import android.widget.Toast;

import in.quaralix.prep.ui.component.playerview.ImpartusWebViewActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ImpartusMicPermissionCancelListener implements DialogInterface.OnCancelListener {
    public final ImpartusWebViewActivity activity;

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        ImpartusWebViewActivity impartusWebViewActivity = this.activity;
        int i = ImpartusWebViewActivity.INITIAL_VALUE;
        Intrinsics.checkNotNullParameter(impartusWebViewActivity, "this$0");
        PermissionRequest permissionRequest = impartusWebViewActivity.pendingPermissionRequest;
        // With no pending request nothing is denied and permissionDenied keeps its old value, but
        // the toast below still appears.
        if (permissionRequest != null) {
            permissionRequest.deny();
            impartusWebViewActivity.permissionDenied = true;
        }
        Toast.makeText(impartusWebViewActivity, "Permission denied! Could not use the Microphone feature.", Toast.LENGTH_LONG).show();
    }

    public ImpartusMicPermissionCancelListener(ImpartusWebViewActivity impartusWebViewActivity) {
        this.activity = impartusWebViewActivity;
    }
}
