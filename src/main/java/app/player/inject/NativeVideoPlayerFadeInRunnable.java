/*
 * Runnable that fades in the forward button from the binding of one NativeVideoPlayerActivity. It
 * touches a view and starts a view animation, so it must run on the UI thread.
 */
package app.player.inject;

import in.quaralix.prep.ui.component.playerview.NativeVideoPlayerActivity;

import android.view.View;

import app.binding.PlayerScreenBinding;
import kotlin.jvm.internal.Intrinsics;

public final class NativeVideoPlayerFadeInRunnable implements Runnable {
    public final NativeVideoPlayerActivity activity;

    @Override
    public final void run() {
        NativeVideoPlayerActivity nativeVideoPlayerActivity = this.activity;
        int i = NativeVideoPlayerActivity.INITIAL_VALUE;
        Intrinsics.checkNotNullParameter(nativeVideoPlayerActivity, "this$0");
        // Fades the forward button in over 1000 ms. The ActivityVisibilityListener is set
        // before the animation starts, so it hears its start.
        View forwardButton = nativeVideoPlayerActivity.getBinding().forwardButton;
        // Resetting the alpha to 0 first makes every run start from fully transparent, even if the
        // button was already partly or fully visible.
        forwardButton.setAlpha(0f);
        forwardButton.animate().alpha(1f).setDuration(1000L).setListener(new ActivityVisibilityListener(nativeVideoPlayerActivity)).start();
    }

    public NativeVideoPlayerFadeInRunnable(NativeVideoPlayerActivity nativeVideoPlayerActivity) {
        this.activity = nativeVideoPlayerActivity;
    }
}
