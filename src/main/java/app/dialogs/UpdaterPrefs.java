/*
 * Decides whether an update prompt is still hidden, using the "hide" flag and the "loadTime" stamp
 * in the "updater" preferences. It returns "true" only while hide is set and no more than
 * timeLimit seconds have passed since loadTime. Otherwise, or on any exception, it returns
 * "false", clearing the flag when it was unset or has expired.
 */
package app.dialogs;

import android.content.Context;
import android.content.SharedPreferences;

public class UpdaterPrefs {
    public static UpdaterPrefs instance;

    public static synchronized UpdaterPrefs getInstance() {
        if (instance == null) {
            instance = new UpdaterPrefs();
        }
        return instance;
    }

    public String checkUpdateHidden(Context context, final int timeLimit) {
        try {
            SharedPreferences hi = context.getSharedPreferences("updater", Context.MODE_PRIVATE);
            hi.edit();
            if (hi.getBoolean("hide", false)) {
                long current = System.currentTimeMillis();
                SharedPreferences l = context.getSharedPreferences("updater", Context.MODE_PRIVATE);
                l.edit();
                long load = l.getLong("loadTime", 0);
                long diff = current - load;
                // timeLimit is in seconds. With 3600 and a loadTime ten minutes back, diff is
                // 600000 ms, which is not above 3600000, so the result is "true". A missing
                // loadTime reads as 0, so it expires.
                if (diff > timeLimit * 1000) {
                    SharedPreferences.Editor hideEditor = context.getSharedPreferences("updater", Context.MODE_PRIVATE).edit();
                    hideEditor.putBoolean("hide", false);
                    hideEditor.commit();
                    return "false";
                } else {
                    return "true";
                }
            } else {
                SharedPreferences.Editor hideEditor = context.getSharedPreferences("updater", Context.MODE_PRIVATE).edit();
                hideEditor.putBoolean("hide", false);
                hideEditor.commit();
            }
        } catch (Exception e) {
        }
        return "false";
    }
}
