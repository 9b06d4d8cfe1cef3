/*
 * Injection entry point that a component implements to fill a DiscussCommentActivity;
 * CommentInjectionListener calls it.
 */
package app.discuss;

import in.quaralix.prep.ui.component.discuss.DiscussCommentActivity;

public interface CommentActivityInjector {
		void injectCommentActivity(DiscussCommentActivity activity);
}
