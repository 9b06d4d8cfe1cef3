/*
 * Contract that the activity component is cast to so it can inject a HomeActivity.
 */
package app.home;

import in.quaralix.prep.ui.component.home.HomeActivity;

public interface HomeActivityInjector {
        void injectHomeActivity(HomeActivity activity);
}
