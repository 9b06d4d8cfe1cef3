/*
 * Context-available callback that injects a StageNativeBaseActivity through its Hilt component on
 * the first call.
 */
package app.videocall;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import in.quaralix.prep.ui.component.videocall.StageNativeActivity;

public class StageNativeInjectionCallback implements OnContextAvailableListener {
    public final StageNativeBaseActivity activity;

    public StageNativeInjectionCallback(StageNativeBaseActivity baseActivity) {
        activity = baseActivity;
    }

    // Injects the activity only once.
    @Override
    public void onContextAvailable(Context context) {
        if(!activity.injected) {
            // The flag is raised before injecting; the component must implement
            // StageNativeInjector and the activity must be a StageNativeActivity, or the casts
            // throw.
            activity.injected = true;
            ((StageNativeInjector)activity.component()).inject((StageNativeActivity)activity);
        }
    }
}
