/*
 * Injects a HiltNativeVideoPlayerActivity through its generated component once its context is
 * available. HiltNativeVideoPlayerActivity's constructor registers it. Setting injected first
 * means repeat callbacks on that instance skip injection.
 */
package app.player.inject;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import in.quaralix.prep.ui.component.playerview.NativeVideoPlayerActivity;

public class NativeVideoPlayerContextListener implements OnContextAvailableListener {
    public final HiltNativeVideoPlayerActivity activity;

    public NativeVideoPlayerContextListener(HiltNativeVideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        HiltNativeVideoPlayerActivity activity = this.activity;
        if (!activity.injected) {
            activity.injected = true;
            // The cast assumes generatedComponent() returns a NativeVideoPlayerInjector. Otherwise this throws
            // after the flag is already set.
            NativeVideoPlayerInjector injector = (NativeVideoPlayerInjector) activity.generatedComponent();
            // The downcast requires the concrete activity to be a NativeVideoPlayerActivity.
            injector.injectNativeVideoPlayer((NativeVideoPlayerActivity) activity);
        }
    }
}
