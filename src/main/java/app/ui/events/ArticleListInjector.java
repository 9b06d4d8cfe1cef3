/*
 * Injection hook that fills in an article list activity's dependencies.
 */
package app.ui.events;

import in.quaralix.prep.obviren.ui.component.articleslist.ArticleListActivity;

public interface ArticleListInjector {
    void inject(ArticleListActivity activity);
}
