/*
 * Scrolls the fragment's question scroll view far down, past the list, solution card and solution
 * layer.
 */
package app.solution;

import app.binding.SolutionQuestionBinding;

public final class ScrollToBottomRunnable implements Runnable {
    public final SolutionFragment fragment;

    public ScrollToBottomRunnable(SolutionFragment solutionFragment) {
        fragment = solutionFragment;
    }

    @Override
    public final void run() {
        SolutionFragment baseFragment = this.fragment;
        try {
            int i = SolutionFragment.DEFAULT_POSITION;
            // The target is four times the sum of three bottoms: bottoms of 300, 500 and 200 give
            // 4 × 1000 = 4000 px. Any exception, such as an unavailable binding, is ignored.
            baseFragment.getBinding().questionLayerScroll.scrollTo(0, baseFragment.getBinding().recyclerView.getBottom() * 4 + (baseFragment.getBinding().solutionCard.getBottom() * 4) + (baseFragment.getBinding().viewSolutionLayer.getBottom() * 4));
        } catch (Exception ignored) {
        }
    }
}
