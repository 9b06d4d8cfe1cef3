package app.dialogs;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * For a LinearLayoutManager, findSnapView delegates to findStartView. For any other manager it
 * defers to super.findSnapView.
 */
public class StartSnapHelper extends androidx.recyclerview.widget.LinearSnapHelper {

    public StartSnapHelper() {
    }
    @Override
    public void attachToRecyclerView(RecyclerView rv) throws IllegalStateException {
        super.attachToRecyclerView(rv);
    }

    // Orientation helpers are created lazily.
    public androidx.recyclerview.widget.OrientationHelper verticalHelper;
    public androidx.recyclerview.widget.OrientationHelper horizontalHelper;

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        // Holds one value per axis: index 0 when it scrolls horizontally, index 1 when vertically.
        // Each is the target's decorated start minus the start padding of the matching helper, and an axis failing its check gets 0.
        int[] out = new int[2];

        if (layoutManager.canScrollHorizontally()) {
            if (horizontalHelper == null) {
                horizontalHelper = androidx.recyclerview.widget.OrientationHelper.createHorizontalHelper(layoutManager);
            }
            out[0] = horizontalHelper.getDecoratedStart(targetView) - horizontalHelper.getStartAfterPadding();
        } else {
            out[0] = 0;
        }

        if (layoutManager.canScrollVertically()) {
            if (verticalHelper == null) {
                verticalHelper = androidx.recyclerview.widget.OrientationHelper.createVerticalHelper(layoutManager);
            }
            out[1] = verticalHelper.getDecoratedStart(targetView) - verticalHelper.getStartAfterPadding();
        } else {
            out[1] = 0;
        }

        return out;
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof LinearLayoutManager) {
            if (layoutManager.canScrollHorizontally()) {
                if (horizontalHelper == null) {
                    horizontalHelper = androidx.recyclerview.widget.OrientationHelper.createHorizontalHelper(layoutManager);
                }
                return findStartView(layoutManager, horizontalHelper);
            } else {
                if (verticalHelper == null) {
                    verticalHelper = androidx.recyclerview.widget.OrientationHelper.createVerticalHelper(layoutManager);
                }
                return findStartView(layoutManager, verticalHelper);
            }
        }

        return super.findSnapView(layoutManager);
    }

    /**
     * Returns null when the first visible position is -1 or when the last item is completely
     * visible. Otherwise it keeps the first visible child if its decorated end is positive and at
     * least half of its decorated measurement, else it returns the next child. For example, with
     * measurement 300, end 160 keeps the child and end 100 moves on.
     */
    public final View findStartView(RecyclerView.LayoutManager layoutManager,
                               androidx.recyclerview.widget.OrientationHelper helper) {
        if (layoutManager instanceof LinearLayoutManager) {
            int firstVisibleChild =
                    ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            boolean isLastItem =
                    ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1;
            if (firstVisibleChild != -1 && !isLastItem) {
                View child = layoutManager.findViewByPosition(firstVisibleChild);
                if (helper.getDecoratedEnd(child) >= helper.getDecoratedMeasurement(child) / 2
                        && helper.getDecoratedEnd(child) > 0) {
                    return child;
                } else {
                    if (((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition()
                            == layoutManager.getItemCount() - 1) {
                        return null;
                    } else {
                        return layoutManager.findViewByPosition(firstVisibleChild+1);
                    }
                }
            }
            return null;
        }
        return super.findSnapView(layoutManager);
    }

}
