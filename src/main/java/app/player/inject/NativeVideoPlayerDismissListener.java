/*
 * Dismiss listener bound to one NativeVideoPlayerActivity. On dismiss it only reads the static
 * INITIAL_VALUE and checks that the held activity reference is non-null, throwing if it is null.
 * It changes no state.
 */
package app.player.inject;

import android.content.DialogInterface;

import in.quaralix.prep.ui.component.playerview.NativeVideoPlayerActivity;
import kotlin.jvm.internal.Intrinsics;

public final class NativeVideoPlayerDismissListener implements DialogInterface.OnDismissListener {
    public final NativeVideoPlayerActivity activity;

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        NativeVideoPlayerActivity nativeVideoPlayerActivity = this.activity;
        int i = NativeVideoPlayerActivity.INITIAL_VALUE;
        Intrinsics.checkNotNullParameter(nativeVideoPlayerActivity, "this$0");
    }

    public NativeVideoPlayerDismissListener(NativeVideoPlayerActivity nativeVideoPlayerActivity) {
        this.activity = nativeVideoPlayerActivity;
    }
}
