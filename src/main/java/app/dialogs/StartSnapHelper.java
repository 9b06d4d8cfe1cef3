package app.dialogs;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * For a LinearLayoutManager, d delegates to findStartView. For any other manager it defers to
 * super.d.
 */
public class StartSnapHelper extends androidx.recyclerview.widget.t_2 {

    public StartSnapHelper() {
    }
    @Override
    public void a(RecyclerView rv) throws IllegalStateException {
        super.a(rv);
    }

    // Orientation helpers are created lazily.
    public androidx.recyclerview.widget.y verticalHelper;
    public androidx.recyclerview.widget.y horizontalHelper;

    @Override
    public int[] b(RecyclerView.m_2 layoutManager, View targetView) {
        // Holds one value per axis: index 0 when f() holds, index 1 when g() holds. Each is
        // e(target) minus k() from the matching helper, and an axis failing its check gets 0.
        int[] out = new int[2];

        if (layoutManager.f()) {
            if (horizontalHelper == null) {
                horizontalHelper = new androidx.recyclerview.widget.w_2(layoutManager);
            }
            out[0] = horizontalHelper.e(targetView) - horizontalHelper.k();
        } else {
            out[0] = 0;
        }

        if (layoutManager.g()) {
            if (verticalHelper == null) {
                verticalHelper = new androidx.recyclerview.widget.x_2(layoutManager);
            }
            out[1] = verticalHelper.e(targetView) - verticalHelper.k();
        } else {
            out[1] = 0;
        }

        return out;
    }

    @Override
    public View d(RecyclerView.m_2 layoutManager) {
        if (layoutManager instanceof LinearLayoutManager) {
            if (layoutManager.f()) {
                if (horizontalHelper == null) {
                    horizontalHelper = new androidx.recyclerview.widget.w_2(layoutManager);
                }
                return findStartView(layoutManager, horizontalHelper);
            } else {
                if (verticalHelper == null) {
                    verticalHelper = new androidx.recyclerview.widget.x_2(layoutManager);
                }
                return findStartView(layoutManager, verticalHelper);
            }
        }

        return super.d(layoutManager);
    }

    /**
     * Returns null when c1() is -1 or when d1() equals J() - 1. Otherwise it keeps the child at
     * c1() if b(child) is positive and at least half of c(child), else it returns the child at
     * c1() + 1. For example, with c(child) 300, b 160 keeps the child and b 100 moves on.
     */
    public final View findStartView(RecyclerView.m_2 layoutManager,
                               androidx.recyclerview.widget.y helper) {
        if (layoutManager instanceof LinearLayoutManager) {
            int firstVisibleChild =
                    ((LinearLayoutManager) layoutManager).c1();
            boolean isLastItem =
                    ((LinearLayoutManager) layoutManager).d1() == layoutManager.J() - 1;
            if (firstVisibleChild != -1 && !isLastItem) {
                View child = layoutManager.t(firstVisibleChild);
                if (helper.b(child) >= helper.c(child) / 2
                        && helper.b(child) > 0) {
                    return child;
                } else {
                    if (((LinearLayoutManager) layoutManager).d1()
                            == layoutManager.J() - 1) {
                        return null;
                    } else {
                        return layoutManager.t(firstVisibleChild+1);
                    }
                }
            }
            return null;
        }
        return super.d(layoutManager);
    }

}
