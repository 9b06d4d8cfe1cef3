/*
 * Click listener that ignores every click; reuse the shared instance instead of creating new ones.
 */
package app.quickaction;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener{
    public static final NoOpClickListener instance;
    @Override
    public final void onClick(View it) {
        // Do nothing
    }

    static {
        instance = new NoOpClickListener();
    }
}
