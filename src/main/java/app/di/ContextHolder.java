/*
 * Holds one Context; ContextProvider.provideContext reads it and rejects null.
 */
package app.di;

import android.content.Context;

public final class ContextHolder {
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
