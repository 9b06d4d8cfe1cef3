/*
 * Moves the fragment's RecyclerView down by offset times 1.8, rounded to whole pixels; offset 50
 * gives 90 pixels. The binding must be a ProgressRecyclerBinding when this runs, or the cast
 * throws.
 */
package analytics.fragments;

import app.ui.base.BaseFragment;
import app.binding.ProgressRecyclerBinding;

/**
 * Smooth-scrolls the fragment's list down over one second.
 */
public final class ScrollDownRunnable implements Runnable {
  public final AnalyticsFragment fragment;

  public final float offset;

  public ScrollDownRunnable(AnalyticsFragment analyticsFragment, float offset) {
    this.fragment = analyticsFragment;
    this.offset = offset;
  }

  @java.lang.Override
  public final void run() {
    BaseFragment<?, ?> fragment = this.fragment;
    float offset = this.offset;
    ((ProgressRecyclerBinding) fragment.getBinding()).recycler.smoothScrollBy(0, kotlin.math.MathKt.roundToInt(offset * 1.8), null, 1000);
  }
}
