/*
 * Records when a popup was dismissed by writing the current wall-clock time, in milliseconds, to
 * the private LoginPref preferences under popup_last_time.
 */
package app.home;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import app.dialogs.AppConstants;
import in.quaralix.prep.ui.component.home.HomeActivity;

public final class PopupDismissListener implements DialogInterface.OnDismissListener {
    public final HomeActivity homeActivity;

    public PopupDismissListener(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        HomeActivity activity = this.homeActivity;
        int i = HomeActivity.defaultTabIndex;
        // Any exception from reading or writing preferences is only printed, so a preference
        // failure does not propagate out of onDismiss.
        try {
            Context applicationContext = activity.getApplicationContext();
            AppConstants appConstants = AppConstants.INSTANCE;
            SharedPreferences.Editor edit = applicationContext.getSharedPreferences("LoginPref", Context.MODE_PRIVATE).edit();
            edit.putLong("popup_last_time", System.currentTimeMillis());
            // commit() writes synchronously before returning, and its boolean result is not
            // checked.
            edit.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
