/*
 * Context-available callback that injects a WordCloudActivity once, through the component from
 * generatedComponent() cast to WordCloudActivityInjector.
 */
package app.wordcloud2;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import in.quaralix.prep.ui.component.wordcloud.WordCloudActivity;

public class WordCloudActivityContextListener implements OnContextAvailableListener {
    public final WordCloudBaseActivity activity;

    public WordCloudActivityContextListener(WordCloudBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        WordCloudBaseActivity activity = this.activity;
        // Injects dependencies only once
        if (!activity.injected) {
            // Set before injecting, so if inject throws the flag stays true and later callbacks do
            // not retry.
            activity.injected = true;
            ((WordCloudActivityInjector) activity.generatedComponent()).inject((WordCloudActivity) activity);
        }
    }
}
