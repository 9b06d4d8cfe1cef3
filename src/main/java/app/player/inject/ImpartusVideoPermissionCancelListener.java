/*
 * Cancel listener for the video permission dialog of an ImpartusWebViewActivity. It denies the
 * pending WebView PermissionRequest and shows a long toast about the video feature. Unlike the
 * microphone listeners, it leaves permissionDenied untouched.
 */
package app.player.inject;

import android.content.DialogInterface;
import android.webkit.PermissionRequest;
import android.widget.Toast;

import in.quaralix.prep.ui.component.playerview.ImpartusWebViewActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ImpartusVideoPermissionCancelListener implements DialogInterface.OnCancelListener {
    public final ImpartusWebViewActivity activity;

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        ImpartusWebViewActivity impartusWebViewActivity = this.activity;
        int i = ImpartusWebViewActivity.INITIAL_VALUE;
        Intrinsics.checkNotNullParameter(impartusWebViewActivity, "this$0");
        PermissionRequest permissionRequest = impartusWebViewActivity.pendingPermissionRequest;
        // A missing request skips the deny call, but the toast is still shown.
        if (permissionRequest != null) {
            permissionRequest.deny();
        }
        Toast.makeText(impartusWebViewActivity, "Permission denied! Could not use the Video feature.", Toast.LENGTH_LONG).show();
    }

    public ImpartusVideoPermissionCancelListener(ImpartusWebViewActivity impartusWebViewActivity) {
        this.activity = impartusWebViewActivity;
    }
}
