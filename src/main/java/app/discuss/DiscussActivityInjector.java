/*
 * Declares the method that injects dependencies into the discussion activity.
 */
package app.discuss;

import in.quaralix.prep.ui.component.discuss.DiscussActivity;

public interface DiscussActivityInjector {
    void injectDiscussActivity(DiscussActivity discussActivity);
}
