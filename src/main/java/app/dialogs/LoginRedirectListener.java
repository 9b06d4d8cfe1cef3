/*
 * Dialog button handler that opens LoginActivity for a result with request code 101 and the
 * _EXTRA_FOR_PERMA extra set to true.
 */
package app.dialogs;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import in.quaralix.prep.ui.component.login.LoginActivity;

public final class LoginRedirectListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final Fragment fragment;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        Activity mContext2 = this.activity;
        Fragment fragment2 = this.fragment;
        Intent intent = new Intent(mContext2, LoginActivity.class);
        intent.putExtra("_EXTRA_FOR_PERMA", true);
        // Without a fragment, the activity starts the login and then finishes itself. With a
        // fragment, the fragment starts it, so the result goes to the fragment and the activity
        // stays open.
        if (fragment2 == null) {
            mContext2.startActivityForResult(intent, 101);
            mContext2.finish();
            return;
        }
        fragment2.startActivityForResult(intent, 101, null);
    }

    public LoginRedirectListener(Activity activity2, Fragment fragment2) {
        this.activity = activity2;
        this.fragment = fragment2;
    }
}
