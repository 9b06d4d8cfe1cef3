// Stand-in for the Facebook SDK's native-library loader (renamed package; not served): nothing to load.
package app.nativelib;

public final class NativeLoader {
    public static void load() {
    }
}
