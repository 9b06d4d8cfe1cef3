package app.player.inject;

import android.content.Context;

import c.b_2;

import in.quaralix.prep.ui.component.playerview.NativeVideoPlayerActivity;

public class NativeVideoPlayerContextListener implements b_2 {
    public final HiltNativeVideoPlayerActivity activity;

    public NativeVideoPlayerContextListener(HiltNativeVideoPlayerActivity activity) {
        this.activity = activity;
    }

    /**
     * Injects only on the first context-available callback. Later callbacks see the flag and
     * return.
     */
    @Override
    public void a(Context context) {
        HiltNativeVideoPlayerActivity activity = this.activity;
        if (!activity.injected) {
            activity.injected = true;
            // The cast assumes S() returns a NativeVideoPlayerInjector. Otherwise this throws
            // after the flag is already set.
            NativeVideoPlayerInjector injector = (NativeVideoPlayerInjector) activity.S();
            injector.injectNativeVideoPlayer((NativeVideoPlayerActivity) activity);
        }
    }
}
