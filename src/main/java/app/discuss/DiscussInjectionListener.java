/*
 * Injects the main discuss activity's dependencies when its context becomes available.
 * HiltDiscussBase registers this listener from its constructor.
 */
package app.discuss;

import android.content.Context;

import in.quaralix.prep.ui.component.discuss.DiscussActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public class DiscussInjectionListener implements OnContextAvailableListener {
    
    public final HiltDiscussBase activity;
    
    public DiscussInjectionListener(HiltDiscussBase activity) {
        this.activity = activity;
    }
    
    @Override
    public void onContextAvailable(Context ctx) {
        // Guarded by the host's flag, so only the first callback on an instance injects.
        if (!activity.injected) {
            activity.injected = true;
            ((DiscussActivityInjector) activity.component()).injectDiscussActivity((DiscussActivity) activity);
        }
    }
}
