package app.clicks2;

import in.quaralix.prep.ui.component.playerview.NativeVideoPlayerActivity;

/** A step posted to the main thread by a timer; kind 1 refreshes the class player's elapsed and remaining time. */
public final class DelayedScrollTask implements Runnable {
    public final Object target;
    public final int kind;

    public DelayedScrollTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            ((NativeVideoPlayerActivity) target).updateTimeDisplays();
        }
    }
}
