/*
 * Declares the method that injects dependencies into the author-posts activity.
 */
package app.discuss;

import in.quaralix.prep.ui.component.discuss.DiscussAuthorPostsActivity;

public interface AuthorPostsInjector {
    void injectAuthorPostsActivity(DiscussAuthorPostsActivity discussAuthorPostsActivity);
}
