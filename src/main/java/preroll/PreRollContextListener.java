/*
 * Context-available callback that injects a HiltPreRollActivity through the PreRollInjector from
 * its component.
 */
package preroll;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import in.quaralix.prep.ui.component.preroll.PreRollActivity;

public class PreRollContextListener implements OnContextAvailableListener {
    public final HiltPreRollActivity activity;

    public PreRollContextListener(HiltPreRollActivity activity) {
        this.activity = activity;
    }

    // Injects the activity once, when its context first becomes available.
    @Override
    public void onContextAvailable(Context context) {
        HiltPreRollActivity activity = this.activity;
        if (!activity.injected) {
            // Marking the activity as injected first means later callbacks skip injection. The
            // cast needs the activity to be a PreRollActivity.
            activity.injected = true;
            ((PreRollInjector) activity.generatedComponent()).injectPreRoll((PreRollActivity) activity);
        }
    }
}
