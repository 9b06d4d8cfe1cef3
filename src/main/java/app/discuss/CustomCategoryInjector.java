/*
 * Injection entry point that a component implements to fill a DiscussCustomCategoryActivity.
 */
package app.discuss;

import in.quaralix.prep.ui.component.discuss.DiscussCustomCategoryActivity;

public interface CustomCategoryInjector {
		void injectCustomCategoryActivity(DiscussCustomCategoryActivity activity);
}
