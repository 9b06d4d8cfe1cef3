/*
 * Shared stateless View.OnClickListener held in INSTANCE. Its onClick only reads
 * NativeVideoPlayerActivity.INITIAL_VALUE and ignores the view.
 */
package app.player.inject;

import android.view.View;

import in.quaralix.prep.ui.component.playerview.NativeVideoPlayerActivity;

public final class NativeVideoPlayerClickListener implements View.OnClickListener {
    public static final NativeVideoPlayerClickListener INSTANCE = new NativeVideoPlayerClickListener();

    @Override
    public final void onClick(View view) {
        int i = NativeVideoPlayerActivity.INITIAL_VALUE;
    }
}
