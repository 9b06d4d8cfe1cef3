/*
 * Video permission dialog button. It grants the pending WebView PermissionRequest every resource
 * that request asked for, but only when ensureCameraPermission reports that access is available.
 */
package app.player.inject;

import android.content.DialogInterface;
import android.webkit.PermissionRequest;

import in.quaralix.prep.ui.component.playerview.ImpartusWebViewActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ImpartusVideoPermissionGrantListener implements DialogInterface.OnClickListener {
    public final ImpartusWebViewActivity activity;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ImpartusWebViewActivity impartusWebViewActivity = this.activity;
        int i2 = ImpartusWebViewActivity.INITIAL_VALUE;
        Intrinsics.checkNotNullParameter(impartusWebViewActivity, "this$0");
        // When this returns false nothing is granted or denied here, and the request stays
        // pending.
        if (impartusWebViewActivity.ensureCameraPermission(impartusWebViewActivity)) {
            PermissionRequest permissionRequest = impartusWebViewActivity.pendingPermissionRequest;
            // Throws if no request is pending at this point, because the grant needs one.
            Intrinsics.checkNotNull(permissionRequest);
            permissionRequest.grant(permissionRequest.getResources());
        }
    }

    public ImpartusVideoPermissionGrantListener(ImpartusWebViewActivity impartusWebViewActivity) {
        this.activity = impartusWebViewActivity;
    }
}
