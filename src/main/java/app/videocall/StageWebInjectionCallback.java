/*
 * Context-available callback that injects a StageWebBaseActivity through its Hilt component on the
 * first call.
 */
package app.videocall;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import in.quaralix.prep.ui.component.videocall.StageWebInterfaceActivity;

public class StageWebInjectionCallback implements OnContextAvailableListener {
    public final StageWebBaseActivity activity;

    public StageWebInjectionCallback(StageWebBaseActivity baseActivity) {
        activity = baseActivity;
    }

    // Injects the activity only once.
    @Override
    public void onContextAvailable(Context context) {
        StageWebBaseActivity activity = this.activity;
        if(!activity.injected) {
            // The flag is raised before injecting; the component must implement StageWebInjector
            // and the activity must be a StageWebInterfaceActivity, or the casts throw
            // ClassCastException.
            activity.injected = true;
            ((StageWebInjector)activity.component()).inject((StageWebInterfaceActivity)activity);
        }
    }
}
