/*
 * Launches the test loader for one date when a dialog button is clicked, on behalf of a
 * TestModuleActivity. The new intent marks the run as a GK test and carries the date found at the
 * stored position. It also copies the GK URL and submit URL extras from the activity's own launch
 * intent, then the current activity finishes.
 */
package app.coroutines;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import in.quaralix.prep.ui.component.testsection.test.TestLoaderActivity;
import in.quaralix.prep.ui.component.testsection.test.TestModuleActivity;

import app.dialogs.AppConstants;

import kotlin.jvm.internal.Intrinsics;

/* testloader dialog click events */
public final class DialogClickListener implements android.content.DialogInterface.OnClickListener {

    /**
     * Index into activity.dates; it must be in range when the click happens or the get call
     * throws.
     */
    public final int position;
    public final TestModuleActivity activity;

    public DialogClickListener(TestModuleActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {

        final TestModuleActivity activity = this.activity;
        final int position = this.position;

        int i = TestModuleActivity.$stable;
        Intrinsics.checkNotNullParameter(activity, "this$0");

        final Intent intent = new Intent(activity, TestLoaderActivity.class);

        intent.putExtra(AppConstants.isGkTestKey, true);

        final String k1 = AppConstants.isGkUrlKey;
        Intent startIntent = activity.getIntent();
        Intrinsics.checkNotNull(startIntent);
        Bundle extras = startIntent.getExtras();
        // If the launch intent has no extras bundle, the extra is put as null rather than skipped.
        intent.putExtra(k1, extras != null ? extras.getString(k1) : null);

        String k2 = AppConstants.isGkDateKey;
        intent.putExtra(k2, activity.dates.get(position));

        final String k3 = AppConstants.isGkSubmitUrlKey;
        Intent currentIntent = activity.getIntent();
        Intrinsics.checkNotNull(currentIntent);
        Bundle currentExtras = currentIntent.getExtras();
        intent.putExtra(k3, currentExtras != null ? currentExtras.getString(k3) : null);

        activity.startActivity(intent);
        activity.finish();
    }
}
