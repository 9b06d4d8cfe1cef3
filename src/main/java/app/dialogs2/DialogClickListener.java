package app.dialogs2;

import android.content.DialogInterface;

import in.quaralix.prep.ui.component.playerview.VideoActivity;

/**
 * Dialog button listener.
 * <p>
 * Kind 0 dismisses the dialog and notifies a {@link VisibilityListener}; any other kind restarts a {@link VideoActivity}.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {

    /**
     * Selects what a click does.
     */
    public final int kind;

    /**
     * The listener or activity that a click acts on.
     */
    public final Object target;

    public DialogClickListener(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                // The cast runs before the dismiss, so a wrong target type throws while the dialog
                // is still open. A null target only dismisses.
                VisibilityListener visibilityListener = (VisibilityListener) target;
                dialog.dismiss();
                if (visibilityListener != null) {
                    visibilityListener.onHide();
                }
                break;
            default:
                // Any kind other than 0 needs a non-null VideoActivity target.
                VideoActivity activity = (VideoActivity) target;
                activity.finish();
                // Restarts the activity with its own intent after finish(), which yields a fresh
                // instance.
                activity.startActivity(activity.getIntent());
                break;
        }
    }
}
