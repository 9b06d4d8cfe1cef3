/*
 * Layout listener that decides whether a panel should switch to a compact arrangement. It compares
 * the room inside the root's padding with what the container and the side and bottom views need.
 * The controller's flag changes only when the result flips, and the follow-up work is posted to
 * the view rather than run during the layout pass.
 */
package app.clicks2;

import android.view.View;
import android.view.ViewGroup;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final PanelLayoutController owner;

    public LayoutChangeListener(PanelLayoutController owner) {
        this.owner = owner;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        PanelLayoutController panelLayoutController = this.owner;
        int availableWidth = panelLayoutController.root.getWidth() - panelLayoutController.root.getPaddingLeft() - panelLayoutController.root.getPaddingRight();
        int availableHeight = panelLayoutController.root.getHeight() - panelLayoutController.root.getPaddingBottom() - panelLayoutController.root.getPaddingTop();
        ViewGroup container = panelLayoutController.container;
        int containerWidth = PanelLayoutController.measureWidth(container) - (container != null ? container.getPaddingLeft() + container.getPaddingRight() : 0);
        int containerHeight = PanelLayoutController.measureHeight(container) - (container != null ? container.getPaddingTop() + container.getPaddingBottom() : 0);
        // Width needed is the larger of the container's inner width and the two side views placed
        // side by side. Height needed is twice the bottom view plus the container's inner height.
        // Trace: a root 1000 wide with 20 padding on each side gives 960. Sides of 400 + 500 = 900
        // beat an 800 container, and 960 > 900, so the width fits. A height of 550 against a
        // bottom view of 100 and a container of 350 needs 550, and that equality already counts as
        // compact.
        int requiredWidth = Math.max(containerWidth, PanelLayoutController.measureWidth(panelLayoutController.leftView) + PanelLayoutController.measureWidth(panelLayoutController.rightView));
        int requiredHeight = PanelLayoutController.measureHeight(panelLayoutController.bottomView) * 2 + containerHeight;
        // Switch to the compact layout when the content no longer fits.
        boolean compact = false;
        if (availableWidth <= requiredWidth || availableHeight <= requiredHeight) {
            compact = true;
        }
        // The update task is posted only when the flag changes, so repeated layout passes with the
        // same result post nothing.
        if (panelLayoutController.compact != compact) {
            panelLayoutController.compact = compact;
            view.post(new com.amazonaws.ivs.broadcast.e_2(panelLayoutController, 3));
        }
        boolean widthChanged = (right - left) != (oldRight - oldLeft);
        // In the non-compact layout, a change in this view's width posts the delayed scroll task.
        // Height-only changes do not.
        if (!panelLayoutController.compact && widthChanged) {
            view.post(new DelayedScrollTask(panelLayoutController, 0));
        }
    }
}
