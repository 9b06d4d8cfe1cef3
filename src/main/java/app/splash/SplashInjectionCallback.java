/*
 * Context-available callback that injects a SplashBaseActivity through its Hilt component on the
 * first call.
 */
package app.splash;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import in.quaralix.prep.ui.component.splash.SplashScreenHandlerActivity;

public class SplashInjectionCallback implements OnContextAvailableListener {
    public final SplashBaseActivity activity;

    public SplashInjectionCallback(SplashBaseActivity splashbaseactivity) {
        activity = splashbaseactivity;
    }

    // Injects the activity only once.
    @Override
    public void onContextAvailable(Context context) {
        if(!activity.injected) {
            // The flag is raised before injecting; the component must implement SplashInjector and
            // the activity must be a SplashScreenHandlerActivity, or the casts throw.
            activity.injected = true;
            ((SplashInjector)activity.component()).inject((SplashScreenHandlerActivity)activity);
        }
    }
}
