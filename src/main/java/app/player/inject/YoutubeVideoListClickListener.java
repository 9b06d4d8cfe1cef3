/*
 * Shared stateless click listener held in INSTANCE. Its onClick only reads
 * YoutubeVideoListActivity.INITIAL_VALUE and ignores the view.
 */
package app.player.inject;

import android.view.View;

import in.quaralix.prep.ui.component.playerview.YoutubeVideoListActivity;

public final class YoutubeVideoListClickListener implements View.OnClickListener {
    public static final YoutubeVideoListClickListener INSTANCE = new YoutubeVideoListClickListener();

    @Override
    public final void onClick(View view) {
        int i = YoutubeVideoListActivity.INITIAL_VALUE;
    }
}
