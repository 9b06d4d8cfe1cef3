/*
 * Builds, without showing it, an AlertDialog for the given activity that uses the passed theme
 * resource.
 */
package app.dialogs2;

import androidx.annotation.StyleRes;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

public final class DialogFactory {

    public static AlertDialog createDialog(final AppCompatActivity activity, @StyleRes final int themeResId) {
        return new AlertDialog.Builder(activity, themeResId).create();
    }
}
