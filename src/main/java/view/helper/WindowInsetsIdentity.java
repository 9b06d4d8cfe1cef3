/*
 * Supplies a shared InsetsApplier whose applyInsets returns the very WindowInsetsCompat instance
 * it receives.
 */
package view.helper;

import android.view.View;

import java.util.WeakHashMap;

/**
 * Identity class for {@link InsetsApplier}.
 */
public final class WindowInsetsIdentity implements InsetsApplier {
    public static final WindowInsetsIdentity IDENTITY = new WindowInsetsIdentity();

    @Override
    public final WindowInsetsCompat applyInsets(WindowInsetsCompat insets) {
        WeakHashMap<View, ViewMetadata> metadata = ViewStore.metadata;
        // No new object is made, so the caller gets back the identical reference.
        return insets;
    }
}
