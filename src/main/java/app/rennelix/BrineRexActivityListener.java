/*
 * Injects a BaseBrineRexActivity through its Hilt component the first time its context becomes
 * available, setting the activity's shared injected flag so later callbacks do nothing.
 */
package app.rennelix;

import android.content.Context;

import in.quaralix.prep.ui.component.brinerex.record.BrineRexActivity;

public class BrineRexActivityListener implements androidx.activity.contextaware.OnContextAvailableListener {
    public final BaseBrineRexActivity activity;

    public BrineRexActivityListener(BaseBrineRexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        if (!activity.injected) {
            // Set before injecting, so a repeat callback cannot inject twice.
            activity.injected = true;
            BrineRexActivityInjector injector = (BrineRexActivityInjector) activity.generatedComponent();
            // Only a BrineRexActivity works here. Other subclasses fail this cast.
            injector.injectBrineRexActivity((BrineRexActivity) activity);
        }
    }
}
