package preroll;

import in.quaralix.prep.ui.component.preroll.PreRollActivity;

/**
 * Reached by casting the result of generatedComponent(). Called at most once per activity, guarded by its injected
 * flag.
 */
public interface PreRollInjector {

    void injectPreRoll(PreRollActivity activity);
}
