/*
 * Injects dependencies into the author-posts screen once its context exists. HiltAuthorPostsBase
 * registers this listener in its constructor, and the callback casts the host's component to
 * AuthorPostsInjector and passes it the host, cast to DiscussAuthorPostsActivity.
 */
package app.discuss;

import android.content.Context;

import in.quaralix.prep.ui.component.discuss.DiscussAuthorPostsActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public class AuthorPostsInjectionListener implements OnContextAvailableListener {
    
    public final HiltAuthorPostsBase activity;
    
    public AuthorPostsInjectionListener(HiltAuthorPostsBase activity) {
        this.activity = activity;
    }
    
    @Override
    public void onContextAvailable(Context ctx) {
        // The flag is set before injecting, so any later callback on the same instance skips the
        // injection.
        if (!activity.injected) {
            activity.injected = true;
            ((AuthorPostsInjector) activity.component()).injectAuthorPostsActivity(((DiscussAuthorPostsActivity) activity));
        }
    }
}
