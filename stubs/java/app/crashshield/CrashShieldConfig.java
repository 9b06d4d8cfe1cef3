// Stand-in for the Facebook SDK's crash-shield switch (renamed package; not served): always off.
package app.crashshield;

public final class CrashShieldConfig {
    public static boolean isEnabled() {
        return false;
    }
}
