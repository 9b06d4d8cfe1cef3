/*
 * Reacts to a Status result by disconnecting the activity's Google API client, then opening the
 * login screen and closing the home activity. The Status itself is never read, so success and
 * failure take the same path.
 */
package app.home;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

import in.quaralix.prep.ui.component.home.HomeActivity;
import in.quaralix.prep.ui.component.login.LoginActivity;
import com.google.android.gms.common.api.ResultCallback;

public final class LogoutResultCallback implements ResultCallback<Status> {
    public final HomeActivity activity;

    public LogoutResultCallback(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void onResult(Status result) {
        HomeActivity activity = this.activity;
        int i = HomeActivity.defaultTabIndex;
        try {
            // A missing client fails here and also ends on the login screen.
            GoogleApiClient googleApiClient = activity.googleApiClient;
            googleApiClient.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached after both a normal and a failed disconnect, because the catch only logs.
        Intent loginIntent = new Intent(activity.getApplicationContext(), LoginActivity.class);
        activity.startActivity(loginIntent);
        activity.finish();
    }
}
