package appupdate;

import in.quaralix.prep.ui.component.appupdate.PlayStoreUpdateActivity;

/**
 * Reached by casting the result of generatedComponent(). Called at most once per activity, guarded by its injected
 * flag.
 */
public interface PlayStoreUpdateInjector {

    void injectPlayStoreUpdate(PlayStoreUpdateActivity activity);
}
