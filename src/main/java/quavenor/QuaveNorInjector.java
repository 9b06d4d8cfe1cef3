package quavenor;

import in.quaralix.prep.ui.component.quavenor.QuaveNorActivity;

/**
 * Reached by casting the result of generatedComponent(). Called at most once per activity, guarded by its injected
 * flag.
 */
public interface QuaveNorInjector {

    void injectQuaveNor(QuaveNorActivity activity);
}
