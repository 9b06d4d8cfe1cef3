package app.util;

import android.view.View;
import androidx.viewbinding.ViewBindings;

/** androidx.viewbinding.ViewBindings under another name: each method is findChildViewById. */
public final class ViewFinder {
    private ViewFinder() {
    }

    public static <T extends View> T findChildViewById(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    /** Guava's CollectPreconditions.checkNonnegative, seen under this name. */
    public static int checkNonnegative(int value, String name) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        }
        return value;
    }
}
