package app.di;

import android.content.Context;

import java.util.Objects;

public final class ContextProvider {

    // Returns the held context and fails when it is missing.
    public static Context provideContext(ContextHolder contextHolder) {
        Context context = contextHolder.context;
        // Throws NullPointerException with this message when the holder's context is null.
        Objects.requireNonNull(context, "Cannot return null from a non-@Nullable @Provides method");
        return context;
    }
}
