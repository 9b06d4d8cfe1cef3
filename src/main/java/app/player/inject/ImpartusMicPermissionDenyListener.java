/*
 * Button click listener for the microphone permission dialog. It gives the same outcome as
 * ImpartusMicPermissionCancelListener: it denies any pending WebView PermissionRequest, marks
 * permissionDenied, and shows the long toast.
 */
package app.player.inject;

import android.content.DialogInterface;
import android.webkit.PermissionRequest;
import android.widget.Toast;

import in.quaralix.prep.ui.component.playerview.ImpartusWebViewActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ImpartusMicPermissionDenyListener implements DialogInterface.OnClickListener {
    public final ImpartusWebViewActivity activity;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ImpartusWebViewActivity impartusWebViewActivity = this.activity;
        int i2 = ImpartusWebViewActivity.INITIAL_VALUE;
        Intrinsics.checkNotNullParameter(impartusWebViewActivity, "this$0");
        PermissionRequest permissionRequest = impartusWebViewActivity.pendingPermissionRequest;
        // The null check lets a click with no outstanding request pass without a deny call. In
        // that case the flag is left unchanged and only the toast is shown.
        if (permissionRequest != null) {
            permissionRequest.deny();
            impartusWebViewActivity.permissionDenied = true;
        }
        Toast.makeText(impartusWebViewActivity, "Permission denied! Could not use the Microphone feature.", Toast.LENGTH_LONG).show();
    }

    public ImpartusMicPermissionDenyListener(ImpartusWebViewActivity impartusWebViewActivity) {
        this.activity = impartusWebViewActivity;
    }
}
