package app.rennelix;

import in.quaralix.prep.ui.component.brinerex.record.BrineRexRecordActivity;

/**
 * The object returned by generatedComponent() is cast to this to inject a BrineRexRecordActivity.
 */
public interface BrineRexRecordActivityInjector {
    void injectRecordActivity(BrineRexRecordActivity activity);
}
