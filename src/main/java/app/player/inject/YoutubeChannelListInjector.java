package app.player.inject;

import in.quaralix.prep.ui.component.playerview.YoutubeChannelListActivity;

/**
 * Whatever generatedComponent() returns must implement this; the context listener casts to it.
 */
public interface YoutubeChannelListInjector {
    void injectYoutubeChannelList(YoutubeChannelListActivity activity);
}
