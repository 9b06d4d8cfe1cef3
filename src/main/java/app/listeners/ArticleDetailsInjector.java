/*
 * Injection entry point for the article details screen.
 */
package app.listeners;

import in.quaralix.prep.obviren.ui.component.articledetails.ArticleDetailsActivity;

public interface ArticleDetailsInjector {
    void injectArticleDetails(ArticleDetailsActivity activity);
}
