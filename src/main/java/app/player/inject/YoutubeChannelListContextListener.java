/*
 * Injects a HiltYoutubeChannelListActivity through its generated component once its context
 * becomes available. The activity's constructor registers this listener. The injected flag on the
 * instance limits this to a single attempt per activity object.
 */
package app.player.inject;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import in.quaralix.prep.ui.component.playerview.YoutubeChannelListActivity;

public class YoutubeChannelListContextListener implements OnContextAvailableListener {
    public final HiltYoutubeChannelListActivity activity;

    public YoutubeChannelListContextListener(HiltYoutubeChannelListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        HiltYoutubeChannelListActivity activity = this.activity;
        if (!activity.injected) {
            activity.injected = true;
            // The cast assumes generatedComponent() returns a YoutubeChannelListInjector. Otherwise this throws
            // after the flag is already set.
            YoutubeChannelListInjector injector = (YoutubeChannelListInjector) activity.generatedComponent();
            // The activity must also actually be a YoutubeChannelListActivity for this downcast to
            // succeed.
            injector.injectYoutubeChannelList((YoutubeChannelListActivity) activity);
        }
    }
}
