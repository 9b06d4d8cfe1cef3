/*
 * Called once per activity by ContextAvailableListener to inject an ArticlesActivity.
 */
package app.ui.listeners;

import in.quaralix.prep.obviren.ui.component.articles.ArticlesActivity;

public interface ArticlesCallback {
  void onArticlesLoaded(ArticlesActivity activity);
}
