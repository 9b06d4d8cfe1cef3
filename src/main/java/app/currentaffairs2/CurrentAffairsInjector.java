/*
 * Contract that the activity's component must satisfy, so that the context listener can inject
 * through it.
 */
package app.currentaffairs2;

import in.quaralix.prep.ui.component.currentaffairs.CurrentAffairsActivity;

/**
 * Injects dependencies into CurrentAffairsActivity
 */
public interface CurrentAffairsInjector {
    void inject(CurrentAffairsActivity activity);
}
