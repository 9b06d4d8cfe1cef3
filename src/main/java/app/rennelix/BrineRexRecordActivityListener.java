/*
 * Injects a BaseBrineRexRecordActivity through its Hilt component when its context first becomes
 * available, and sets the activity's shared injected flag so any later callback does nothing.
 */
package app.rennelix;

import android.content.Context;

import in.quaralix.prep.ui.component.brinerex.record.BrineRexRecordActivity;

public class BrineRexRecordActivityListener implements androidx.activity.contextaware.OnContextAvailableListener {
    public final BaseBrineRexRecordActivity activity;

    public BrineRexRecordActivityListener(BaseBrineRexRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        if (!activity.injected) {
            // Set before the cast and injection, so a repeated callback finds it true and returns.
            activity.injected = true;
            BrineRexRecordActivityInjector injector = (BrineRexRecordActivityInjector) activity.generatedComponent();
            // Only a BrineRexRecordActivity works here. Other subclasses fail this cast.
            injector.injectRecordActivity((BrineRexRecordActivity) activity);
        }
    }
}
