package app.rennelix;

import in.quaralix.prep.ui.component.brinerex.record.BrineRexActivity;

/**
 * The object returned by generatedComponent() is cast to this to inject a BrineRexActivity.
 */
public interface BrineRexActivityInjector {
    void injectBrineRexActivity(BrineRexActivity activity);
}
