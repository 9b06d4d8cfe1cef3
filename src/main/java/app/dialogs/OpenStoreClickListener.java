package app.dialogs;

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
        // If no app handles the market URI, startActivity throws ActivityNotFoundException and the
        // dismiss below is never reached.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.app")));
        dialog.dismiss();
    }
}
