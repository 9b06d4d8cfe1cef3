package app.dialogs;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public class OpenStoreClickListener implements DialogInterface.OnClickListener {
    public final Context context;
    public OpenStoreClickListener(DialogManager host, Context context1) {
        context = context1;
    }
    public void onClick(DialogInterface dialog, int id) {
        // If no app handles the market URI, startActivity throws ActivityNotFoundException; the
        // dialog is still dismissed below.
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.app")));
        } catch (ActivityNotFoundException e) {
            // No app-store handler installed.
        }
        dialog.dismiss();
    }
}
