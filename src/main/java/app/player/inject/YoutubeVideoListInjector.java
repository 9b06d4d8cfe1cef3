package app.player.inject;

import in.quaralix.prep.ui.component.playerview.YoutubeVideoListActivity;

/**
 * Whatever generatedComponent() returns must implement this; the context listener casts to it.
 */
public interface YoutubeVideoListInjector {
    void injectYoutubeVideoList(YoutubeVideoListActivity activity);
}
