/*
 * Microphone dialog button that sends the user to this app's system details settings page. It
 * starts that page with RECORD_AUDIO_REQUEST_CODE, so the activity's result handling can tell this
 * return apart from the camera one.
 */
package app.player.inject;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import in.quaralix.prep.ui.component.playerview.ImpartusWebViewActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ImpartusMicSettingsClickListener implements DialogInterface.OnClickListener {
    public final ImpartusWebViewActivity activity;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ImpartusWebViewActivity impartusWebViewActivity = this.activity;
        int i2 = ImpartusWebViewActivity.INITIAL_VALUE;
        Intrinsics.checkNotNullParameter(impartusWebViewActivity, "this$0");
        try {
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            // A "package" scheme Uri with the app's own package name selects this app's entry in
            // the settings screen.
            intent.setData(Uri.fromParts("package", impartusWebViewActivity.getPackageName(), null));
            impartusWebViewActivity.startActivityForResult(intent, impartusWebViewActivity.RECORD_AUDIO_REQUEST_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ImpartusMicSettingsClickListener(ImpartusWebViewActivity impartusWebViewActivity) {
        this.activity = impartusWebViewActivity;
    }
}
