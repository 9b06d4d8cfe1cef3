package app.wordcloud2;

import in.quaralix.prep.ui.component.wordcloud.WordCloudDetailsActivity;

/**
 * Type that generatedComponent() is cast to before injecting a WordCloudDetailsActivity.
 */
public interface WordCloudDetailsActivityInjector {
    /** This will inject dependencies into the supplied WordCloudDetailsActivity */
    void inject(WordCloudDetailsActivity activity);
}
