/*
 * Dialog button handler with two behaviours chosen by the mode passed in. Mode 0 opens the system
 * app-details settings page for the notes download list activity's package. Any other mode tells
 * the user where downloads appear, follows the notification activity's pending link and dismisses
 * the dialog.
 */
package app.lesson;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import app.ui.base.BaseActivity;
import in.quaralix.prep.ui.component.lesson.NotesDownloadListActivity;
import in.quaralix.prep.ui.component.onesignalnotififctionhandler.OneSignalNotificationHandleActivity;

public final class NotesSettingsListener implements DialogInterface.OnClickListener {
  public NotesSettingsListener(BaseActivity activity, int mode) { super();
    this.mode = mode;
    this.target = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    // mode 0: target is a NotesDownloadListActivity, otherwise a OneSignalNotificationHandleActivity
    switch (mode) {
      case 0:
        {
          NotesDownloadListActivity activity = (NotesDownloadListActivity) this.target;
          try {
            // The app-details settings action with a package URI opens this app's own settings
            // page. The result comes back under request code 1001, and a failure to start is only
            // printed.
            Intent settingsIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            settingsIntent.setData(Uri.fromParts("package", activity.getPackageName(), null));
            activity.startActivityForResult(settingsIntent, 1001);
          } catch (Exception e) {
            e.printStackTrace();
          }
          return;
        }
      default:
        {
          OneSignalNotificationHandleActivity activity = (OneSignalNotificationHandleActivity) this.target;
          Toast.makeText(activity.getApplicationContext(), "You can view downloaded files in Ebooks section", Toast.LENGTH_LONG)
              .show();
          if (!kotlin.text.StringsKt.isBlank(activity.link)) {
            activity.handleLink(activity.link);
          }
          dialog.dismiss();
          return;
        }
    }
  }

  public final int mode;
  public final Object target;
}
