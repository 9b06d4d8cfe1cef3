/*
 * Injection entry point that a component implements to fill a DiscussInAppNotificationActivity.
 */
package app.discuss;

import in.quaralix.prep.ui.component.discuss.DiscussInAppNotificationActivity;

public interface InAppNotificationInjector {
		void injectInAppNotificationActivity(DiscussInAppNotificationActivity activity);
}
