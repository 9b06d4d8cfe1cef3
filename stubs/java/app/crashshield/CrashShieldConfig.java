// Stand-in for the Facebook SDK's crash-shield switch (renamed package; not served): always off.
package app.crashshield;

import android.content.Context;

import in.quaralix.prep.App;

public final class CrashShieldConfig {
    public static final CrashShieldConfig INSTANCE = new CrashShieldConfig();

    public static boolean isEnabled() {
        return false;
    }

    /** The context the SDK was set up with: the app's. */
    public static Context getContext() {
        return App.appContext;
    }
}
