package ea;

import dagger.hilt.internal.Preconditions;

/** Decompiled name of Hilt's Preconditions; c is checkState. */
public final class a_2 {
    private a_2() {
    }

    public static void c(boolean expression, String message) {
        Preconditions.checkState(expression, message);
    }
}
