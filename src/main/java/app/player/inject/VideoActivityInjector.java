package app.player.inject;

import in.quaralix.prep.ui.component.playerview.VideoActivity;

/**
 * Whatever generatedComponent() returns must implement this; the context listener casts to it.
 */
public interface VideoActivityInjector {
    void injectVideoActivity(VideoActivity activity);
}
