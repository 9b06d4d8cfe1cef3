package checks;

import dagger.hilt.internal.Preconditions;

/** Decompiled name of Hilt's Preconditions as the fragment bases call it. */
public final class KeyProvider {
    private KeyProvider() {
    }

    public static void checkState(boolean expression, String message) {
        Preconditions.checkState(expression, message);
    }

    public static void check(boolean expression, String message) {
        Preconditions.checkState(expression, message);
    }
}
