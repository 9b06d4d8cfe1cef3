/*
 * Shared dismiss listener that does nothing when a dialog closes.
 */
package app.home;

import android.content.DialogInterface;

import in.quaralix.prep.ui.component.home.HomeActivity;

public final class NoOpDismissListener implements DialogInterface.OnDismissListener {
    /**
     * One stateless instance serves every dialog that uses it.
     */
    public static final NoOpDismissListener INSTANCE = new NoOpDismissListener();

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        int i = HomeActivity.defaultTabIndex;
    }
}
