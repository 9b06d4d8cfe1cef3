package app.news;

import in.quaralix.prep.obviren.ui.component.news.NewsActivity;

/**
 * Injects dependencies into NewsActivity
 */
public interface NewsActivityInjector {
    /**
     * Called at most once per activity, guarded by its injected flag.
     */
    void inject(NewsActivity activity);
}
