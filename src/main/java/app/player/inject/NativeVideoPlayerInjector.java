package app.player.inject;

import in.quaralix.prep.ui.component.playerview.NativeVideoPlayerActivity;

/**
 * Whatever generatedComponent() returns must implement this; the context listener casts to it.
 */
public interface NativeVideoPlayerInjector {
    void injectNativeVideoPlayer(NativeVideoPlayerActivity activity);
}
