/*
 * Shared, stateless dialog click listener whose onClick takes no action; the single static
 * instance lets callers reuse it instead of creating one per dialog.
 */
package app.rennelix;

import android.content.DialogInterface;

import in.quaralix.prep.ui.component.brinerex.record.BrineRexRecordActivity;

public final class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    public static final NoOpDialogClickListener instance = new NoOpDialogClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Do nothing
        int i2 = BrineRexRecordActivity.DEFAULT_CODE;
    }
}
