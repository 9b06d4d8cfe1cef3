package quavenor;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import in.quaralix.prep.ui.component.quavenor.QuaveNorActivity;

/**
 * Registered in HiltQuaveNorActivity's constructor and keeps that activity, so the context callback
 * can inject into it.
 */
public class QuaveNorContextListener implements OnContextAvailableListener {
    public final HiltQuaveNorActivity activity;

    public QuaveNorContextListener(HiltQuaveNorActivity activity) {
        this.activity = activity;
    }

    // Injects the activity once, when its context first becomes available.
    @Override
    public void onContextAvailable(Context context) {
        HiltQuaveNorActivity activity = this.activity;
        if (!activity.injected) {
            // Set before injecting, so a repeated callback skips it. The cast requires an
            // QuaveNorActivity.
            activity.injected = true;
            ((QuaveNorInjector) activity.generatedComponent()).injectQuaveNor((QuaveNorActivity) activity);
        }
    }
}
