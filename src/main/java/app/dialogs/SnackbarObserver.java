/*
 * Shows one-shot messages from Event values as snackbars on the given view, hiding the keyboard
 * first. consume yields each content only once. A String is shown as is and an Integer is read as
 * a string resource; null and other contents are ignored.
 */
package app.dialogs;

import android.view.View;

import androidx.lifecycle.Observer;

public final class SnackbarObserver implements Observer {

    public final View view;

   public final int duration;

    @Override
    public final void onChanged(Object event) {
        View view = this.view;
        int duration = this.duration;
        Object content = ((Event) event).consume();
        if (content != null) {
            if (content instanceof String) {
                SnackbarUtils.hideKeyboard(view);
                SnackbarUtils.showSnackbar(view, (String) content, duration);
            } else if (content instanceof Integer) {
                SnackbarUtils.hideKeyboard(view);
                String string = view.getContext().getString(((Number) content).intValue());
                SnackbarUtils.showSnackbar(view, string, duration);
            }
        }
    }

   public SnackbarObserver(View view, int duration) {
      this.view = view;
      this.duration = duration;
   }
}
