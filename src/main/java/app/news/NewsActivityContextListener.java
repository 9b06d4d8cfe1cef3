/*
 * Injects the owning NewsActivity the first time its context becomes available, through the
 * component cast to NewsActivityInjector.
 */
package app.news;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import in.quaralix.prep.obviren.ui.component.news.NewsActivity;

/**
 * Injects dependencies into NewsActivity once its context is available
 */
public class NewsActivityContextListener implements OnContextAvailableListener {
    public final NewsBaseActivity activity;

    public NewsActivityContextListener(NewsBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        if (!activity.injected) {
            // Marking the activity before injecting makes repeated context callbacks do nothing.
            // The cast fails unless the activity really is a NewsActivity.
            activity.injected = true;
            ((NewsActivityInjector) activity.component()).inject((NewsActivity) activity);
        }
    }
}
