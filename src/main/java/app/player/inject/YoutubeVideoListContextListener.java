/*
 * Injects a HiltYoutubeVideoListActivity through its generated component when its context first
 * becomes available. The activity's constructor registers this listener, and the per-instance
 * injected flag stops repeat injection.
 */
package app.player.inject;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import in.quaralix.prep.ui.component.playerview.YoutubeVideoListActivity;

public class YoutubeVideoListContextListener implements OnContextAvailableListener {
    public final HiltYoutubeVideoListActivity activity;

    public YoutubeVideoListContextListener(HiltYoutubeVideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        HiltYoutubeVideoListActivity activity = this.activity;
        if (!activity.injected) {
            activity.injected = true;
            // The cast assumes generatedComponent() returns a YoutubeVideoListInjector. Otherwise this throws after
            // the flag is already set.
            YoutubeVideoListInjector injector = (YoutubeVideoListInjector) activity.generatedComponent();
            // The downcast requires the concrete activity to be a YoutubeVideoListActivity.
            injector.injectYoutubeVideoList((YoutubeVideoListActivity) activity);
        }
    }
}
