/*
 * Declares the method that injects dependencies into the permalink activity.
 */
package app.discuss;

import in.quaralix.prep.ui.component.discuss.DiscussPermaLinkActivity;

public interface PermaLinkInjector {
    void injectPermaLinkActivity(DiscussPermaLinkActivity discussPermaLinkActivity);
}
