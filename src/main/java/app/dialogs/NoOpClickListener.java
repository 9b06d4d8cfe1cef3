/*
 * Click listener that ignores every click; the host argument is unused.
 */
package app.dialogs;

import android.view.View;

public class NoOpClickListener implements View.OnClickListener {
    public NoOpClickListener(DialogManager host) {
    }
    @Override
    public void onClick(View v) {
        // no-op
    }
}
