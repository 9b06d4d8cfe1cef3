/*
 * Runs member injection for the article details screen the first time its context becomes
 * available, using the owning activity's generated component.
 */
package app.listeners;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import in.quaralix.prep.obviren.ui.component.articledetails.ArticleDetailsActivity;

public class ArticleDetailsContextListener implements OnContextAvailableListener {
    public final HiltActivityBase owner;

    public ArticleDetailsContextListener(HiltActivityBase hiltActivityBase) {
        this.owner = hiltActivityBase;
    }

    @Override
    public void onContextAvailable(Context context) {
        HiltActivityBase hiltActivityBase = this.owner;
        // The injected flag stops a second callback from injecting the same instance twice.
        if (!hiltActivityBase.injected) {
            hiltActivityBase.injected = true;
            ((ArticleDetailsInjector) hiltActivityBase.generatedComponent()).injectArticleDetails((ArticleDetailsActivity) hiltActivityBase);
        }
    }
}
