package appupdate;

import in.quaralix.prep.ui.component.appupdate.UpdateActivity;

/**
 * Reached by casting the result of generatedComponent(). Called at most once per activity, guarded by its injected
 * flag.
 */
public interface UpdateInjector {

    void injectUpdate(UpdateActivity activity);
}
