package app.wordcloud2;

import in.quaralix.prep.ui.component.wordcloud.WordCloudActivity;

/**
 * Type that generatedComponent() is cast to before injecting a WordCloudActivity.
 */
public interface WordCloudActivityInjector {
    /** This will inject dependencies into the supplied WordCloudActivity */
    void inject(WordCloudActivity activity);
}
