/*
 * Runs dependency injection for the comment screen when its context becomes available. It casts
 * the host's component to CommentActivityInjector and passes it the host, cast to
 * DiscussCommentActivity.
 */
package app.discuss;

import android.content.Context;

import in.quaralix.prep.ui.component.discuss.DiscussCommentActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public class CommentInjectionListener implements OnContextAvailableListener {

    public final HiltInjectedActivityBase activity;

    public CommentInjectionListener(HiltInjectedActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context ctx) {
        // Setting the flag before injecting makes a repeated callback on this instance do nothing.
        if (!activity.injected) {
            activity.injected = true;
            ((CommentActivityInjector) activity.component()).injectCommentActivity(
              (DiscussCommentActivity) activity);
        }
    }
}
