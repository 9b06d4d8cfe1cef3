/*
 * Injects a HiltVideoActivity through its generated component once its context is available.
 * Because the injected flag is set before the cast and the call, a callback repeated on the same
 * instance does nothing.
 */
package app.player.inject;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import in.quaralix.prep.ui.component.playerview.VideoActivity;

public class VideoActivityContextListener implements OnContextAvailableListener {
    public final HiltVideoActivity activity;

    public VideoActivityContextListener(HiltVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        HiltVideoActivity activity = this.activity;
        if (!activity.injected) {
            activity.injected = true;
            VideoActivityInjector injector = (VideoActivityInjector) activity.generatedComponent();
            // This requires the runtime class to be VideoActivity.
            injector.injectVideoActivity((VideoActivity) activity);
        }
    }
}
