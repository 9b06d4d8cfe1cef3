package app.dialogs;

import android.view.View;

import androidx.lifecycle.Observer;

/**
 * Shows each event's content as a snackbar. A String is shown as is, and an Integer is treated as
 * a string resource id.
 */
public final class SnackbarObserver implements Observer {

    public final View view;

   public final int duration;

    @Override
    public final void onChanged(Object event) {
        View this_setupSnackbar = this.view;
        int duration = this.duration;
        // A null from consume() shows nothing. Content of any other type is ignored.
        Object content = ((Event) event).consume();
        if (content != null) {
            if (content instanceof String) {
                SnackbarUtils.hideKeyboard(this_setupSnackbar);
                SnackbarUtils.showSnackbar(this_setupSnackbar, (String) content, duration);
            } else if (content instanceof Integer) {
                SnackbarUtils.hideKeyboard(this_setupSnackbar);
                String string = this_setupSnackbar.getContext().getString(((Number) content).intValue());
                SnackbarUtils.showSnackbar(this_setupSnackbar, string, duration);
            }
        }
    }

   public SnackbarObserver(View view, int duration) {
      this.view = view;
      this.duration = duration;
   }
}
