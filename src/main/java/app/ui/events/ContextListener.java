/*
 * Injects an InjectableActivity once, when its context becomes available, by casting its generated
 * component to ArticleListInjector.
 */
package app.ui.events;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import in.quaralix.prep.obviren.ui.component.articleslist.ArticleListActivity;

public class ContextListener implements OnContextAvailableListener {


    public final InjectableActivity owner;

    public ContextListener(InjectableActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onContextAvailable(Context context) {
        // The injected flag turns repeat callbacks into no-ops. An owner that is not an
        // ArticleListActivity throws ClassCastException.
        if (!owner.injected) {
            owner.injected = true;
            ((ArticleListInjector) owner.generatedComponent()).inject((ArticleListActivity) owner);
        }
    }
}
