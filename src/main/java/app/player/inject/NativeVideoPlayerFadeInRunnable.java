package app.player.inject;

import in.quaralix.prep.ui.component.playerview.NativeVideoPlayerActivity;

import android.view.View;

import app.binding.PlayerScreenBinding;
import app.nullcheck.j30;

public final class NativeVideoPlayerFadeInRunnable implements Runnable {
    public final NativeVideoPlayerActivity activity;

    @Override
    public final void run() {
        NativeVideoPlayerActivity nativeVideoPlayerActivity = this.activity;
        int i = NativeVideoPlayerActivity.INITIAL_VALUE;
        j30.f(nativeVideoPlayerActivity, "this$0");
        // Starts q_2.FadeIn on the forward button with c set to 1000. The
        // ActivityVisibilityListener is added before that call, so it is registered first.
        View forwardButton = ((PlayerScreenBinding) nativeVideoPlayerActivity.getBinding()).forwardButton;
        forwardButton.setAlpha(0f);
        forwardButton.animate().alpha(1f).setDuration(1000L).setListener(new ActivityVisibilityListener(nativeVideoPlayerActivity)).start();
    }

    public NativeVideoPlayerFadeInRunnable(NativeVideoPlayerActivity nativeVideoPlayerActivity) {
        this.activity = nativeVideoPlayerActivity;
    }
}
