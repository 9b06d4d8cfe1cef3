/*
 * Brings item position of the WordCloudActivity recycler into view and snaps it. Without a layout
 * manager or an attached view, it jumps with scrollToPosition, sets scrollPending and calls
 * scrollToPositionDeferred. With the view attached, it scrolls by the snap offset and, if
 * scrollPending was set, clears the flag and jumps and defers once more.
 */
package app.wordcloud2;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.binding.ViewPagerBinding;

import kotlin.jvm.internal.Intrinsics;

import app.dialogs.StartSnapHelper;

import in.quaralix.prep.ui.component.wordcloud.WordCloudActivity;

public final class ScrollToPositionRunnable implements Runnable {
    public final WordCloudActivity activity;
    public final int position;

    @Override
    public final void run() {
        WordCloudActivity wordCloudActivity = activity;
        int position = this.position;

        int stateMarker = WordCloudActivity.DEFAULT_CODE;
        Intrinsics.checkNotNullParameter(wordCloudActivity, "this$0");

        LinearLayoutManager linearLayoutManager = wordCloudActivity.layoutManager;
        if (linearLayoutManager != null) {
            // Null means no view is attached at this position yet, so no snap distance can be
            // measured.
            View view = linearLayoutManager.findViewByPosition(position);
            if (view == null) {
                wordCloudActivity.getBinding().recycler.scrollToPosition(position);
                wordCloudActivity.scrollPending = true;
                wordCloudActivity.scrollToPositionDeferred(position);
                return;
            }

            StartSnapHelper startSnapHelper = wordCloudActivity.snapHelper;
            int[] distances = startSnapHelper != null ? startSnapHelper.calculateDistanceToFinalSnap(linearLayoutManager, view) : null;
            // Skips the scroll when the item is already snapped: {0, 120} scrolls by 0 and 120,
            // {0, 0} does nothing, and a missing snap helper leaves distances null.
            if (distances != null && (distances[0] != 0 || distances[1] != 0)) {
                wordCloudActivity.getBinding().recycler.scrollBy(distances[0], distances[1]);
            }

            // Cleared here so a later run that finds the view attached only snaps instead of
            // jumping again.
            if (wordCloudActivity.scrollPending) {
                wordCloudActivity.scrollPending = false;
                wordCloudActivity.getBinding().recycler.scrollToPosition(position);
                wordCloudActivity.scrollToPositionDeferred(position);
            }
        }

        // With a non-null manager this block is skipped, so only the missing-manager case takes
        // this path.
        if (wordCloudActivity.layoutManager == null) {
            wordCloudActivity.getBinding().recycler.scrollToPosition(position);
            wordCloudActivity.scrollPending = true;
            wordCloudActivity.scrollToPositionDeferred(position);
        }
    }

    public ScrollToPositionRunnable(WordCloudActivity wordCloudActivity, int i) {
        activity = wordCloudActivity;
        position = i;
    }
}
