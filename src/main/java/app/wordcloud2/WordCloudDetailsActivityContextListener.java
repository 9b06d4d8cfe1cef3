/*
 * Context-available callback that injects a WordCloudDetailsActivity once, through the component
 * from generatedComponent() cast to WordCloudDetailsActivityInjector.
 */
package app.wordcloud2;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import in.quaralix.prep.ui.component.wordcloud.WordCloudDetailsActivity;

public class WordCloudDetailsActivityContextListener implements OnContextAvailableListener {
    public final WordCloudDetailsBaseActivity activity;

    public WordCloudDetailsActivityContextListener(WordCloudDetailsBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        WordCloudDetailsBaseActivity activity = this.activity;
        // Injects dependencies only once
        if (!activity.injected) {
            // Set before injecting, so if inject throws the flag stays true and later callbacks do
            // not try again.
            activity.injected = true;
            ((WordCloudDetailsActivityInjector) activity.generatedComponent()).inject((WordCloudDetailsActivity) activity);
        }
    }
}
