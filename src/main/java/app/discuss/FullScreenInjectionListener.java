/*
 * Injects the full-screen image activity on the first context-available callback, casting the
 * activity's component to the full-screen image injector.
 */
package app.discuss;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import in.quaralix.prep.ui.component.discuss.FullScreenImageActivity;

public class FullScreenInjectionListener implements OnContextAvailableListener {
    public final FullScreenImageActivityBase activity;

    public FullScreenInjectionListener(FullScreenImageActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        // Setting the flag first stops repeat callbacks from injecting again; the activity must be
        // a FullScreenImageActivity for the cast to succeed.
        if (!this.activity.injected) {
            this.activity.injected = true;
            ((FullScreenImageInjector) this.activity.component()).injectFullScreenImageActivity((FullScreenImageActivity) this.activity);
        }
    }
}
