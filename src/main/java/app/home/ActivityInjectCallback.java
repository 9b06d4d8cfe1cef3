/*
 * Injects the host activity through its generated component the first time a context becomes
 * available. The host's injected flag makes later callbacks return at once.
 */
package app.home;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import in.quaralix.prep.ui.component.home.HomeActivity;

public class ActivityInjectCallback implements OnContextAvailableListener {
    public final BaseHiltActivity host;

    public ActivityInjectCallback(BaseHiltActivity host) {
        this.host = host;
    }

    @Override
    public void onContextAvailable(Context context) {
        if (host.injected) return;

        host.injected = true;
        // Throws ClassCastException unless the component implements HomeActivityInjector and the
        // host is a HomeActivity.
        HomeActivityInjector injector = (HomeActivityInjector) host.component();
        injector.injectHomeActivity((HomeActivity) host);
    }
}
