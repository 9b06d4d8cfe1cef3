/*
 * Wraps one private SharedPreferences file named by the caller, with a long-lived editor. clearAll
 * empties the file through a separate editor and commits synchronously.
 */
package app.dialogs;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHelper {
    public SharedPreferences.Editor editor;
    public SharedPreferences prefs;

    /**
     * One editor is created here and shared through the field.
     */
    public PrefsHelper(Context context, String pref) {
        prefs = context.getSharedPreferences(pref, Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public void clearAll() {
        if (prefs != null) {
            prefs.edit().clear().commit();
        }
    }
}
