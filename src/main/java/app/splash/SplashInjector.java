/*
 * Injection entry point that the splash component is cast to for field injection.
 */
package app.splash;

import in.quaralix.prep.ui.component.splash.SplashScreenHandlerActivity;

public interface SplashInjector {

    void inject(SplashScreenHandlerActivity splashScreenHandlerActivity);
}
