/*
 * Scrolls up by negating the rounded offset times 1.8, so offset 50 moves the list 90 pixels up
 * and a negative offset scrolls down. The binding must be a ProgressRecyclerBinding at run time.
 */
package analytics.fragments;

import app.ui.base.BaseFragment;
import app.binding.ProgressRecyclerBinding;

/**
 * Smooth-scrolls the fragment's list up over one second.
 */
public final class ScrollUpRunnable implements Runnable {
  public final AnalyticsFragment fragment;

  public final float offset;

  public ScrollUpRunnable(AnalyticsFragment analyticsFragment, float offset) {
    this.fragment = analyticsFragment;
    this.offset = offset;
  }

  @java.lang.Override
  public final void run() {
    BaseFragment<?, ?> fragment = this.fragment;
    float offset = this.offset;
    ((ProgressRecyclerBinding) fragment.getBinding()).recycler.smoothScrollBy(0, -kotlin.math.MathKt.roundToInt(offset * 1.8), null, 1000);
  }
}
