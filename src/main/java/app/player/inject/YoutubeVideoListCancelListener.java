/*
 * Cancel listener for a dialog in one YoutubeVideoListActivity. Cancelling clears the activity's
 * dialogShowing flag, so code that reads the flag sees no dialog open. A dismissal without a
 * cancel does not run this listener.
 */
package app.player.inject;

import android.content.DialogInterface;

import in.quaralix.prep.ui.component.playerview.YoutubeVideoListActivity;
import kotlin.jvm.internal.Intrinsics;

public final class YoutubeVideoListCancelListener implements DialogInterface.OnCancelListener {
    public final YoutubeVideoListActivity activity;

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        YoutubeVideoListActivity youtubeVideoListActivity = this.activity;
        int i = YoutubeVideoListActivity.INITIAL_VALUE;
        Intrinsics.checkNotNullParameter(youtubeVideoListActivity, "this$0");
        youtubeVideoListActivity.dialogShowing = false;
    }

    public YoutubeVideoListCancelListener(YoutubeVideoListActivity youtubeVideoListActivity) {
        this.activity = youtubeVideoListActivity;
    }
}
