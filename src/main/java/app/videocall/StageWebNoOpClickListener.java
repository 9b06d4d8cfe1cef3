/*
 * Stateless click listener that ignores clicks, shared through one static instance.
 */
package app.videocall;

import android.view.View;

public final class StageWebNoOpClickListener implements View.OnClickListener {
    public static final StageWebNoOpClickListener instance = new StageWebNoOpClickListener();

    // Intentionally does nothing.
    @Override
    public final void onClick(View view) {
    }
}
