package app.player.inject;

import in.quaralix.prep.ui.component.playerview.NativeVideoPlayerActivity;
import in.q_2;
import in.r_2;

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
        r_2.b_2 create = r_2.a(q_2.FadeIn);
        create.c = 1000L;
        create.a.add(new ActivityVisibilityListener(nativeVideoPlayerActivity));
        create.a(((PlayerScreenBinding) nativeVideoPlayerActivity.getBinding()).forwardButton);
    }

    public NativeVideoPlayerFadeInRunnable(NativeVideoPlayerActivity nativeVideoPlayerActivity) {
        this.activity = nativeVideoPlayerActivity;
    }
}
