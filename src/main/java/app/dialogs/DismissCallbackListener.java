/*
 * Dismiss handler that reports false to the callback unless the host's resumeClicked flag shows
 * the confirm button caused the dismissal.
 */
package app.dialogs;

import android.content.DialogInterface;

public class DismissCallbackListener implements DialogInterface.OnDismissListener {
    public final DialogManager host;
    public final ResultActionCallback callback;

    public DismissCallbackListener(DialogManager host, ResultActionCallback callback) {
        this.host = host;
        this.callback = callback;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The flag is only read here, never reset, so it stays true for every later dismissal
        // handled with the same host.
        if (host.resumeClicked) {
        } else {
            if (callback != null) callback.onResultReceived(false, "");
        }
    }
}
