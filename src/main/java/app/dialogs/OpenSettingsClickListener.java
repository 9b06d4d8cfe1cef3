/*
 * Opens the system app-details settings screen for this app when a dialog button is clicked. The
 * host activity's package name goes into a package URI, and the screen is started for a result
 * with request code 1001.
 */
package app.dialogs;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

public final class OpenSettingsClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public OpenSettingsClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Activity host = activity;
        Intrinsics.checkNotNullParameter(host, "$activity");
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        String str = host.getPackageName();
        Uri uri = Uri.fromParts("package", str, null);
        intent.setData(uri);
        // The host's onActivityResult receives 1001 when the user comes back from settings.
        int requestCode = 1001;
        host.startActivityForResult(intent, requestCode);
    }
}
