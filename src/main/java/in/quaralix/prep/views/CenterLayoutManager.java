package in.quaralix.prep.views;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The layout manager of SnappingRecyclerView: a smooth scroll to a position brings that item to
 * the middle of the list, at a speed scaled by flingScale (a value of 0 or less keeps the normal
 * speed).
 */
public class CenterLayoutManager extends LinearLayoutManager {
    public int gravity;
    public float flingScale = -1f;

    public CenterLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
            }

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                float speed = super.calculateSpeedPerPixel(displayMetrics);
                return flingScale > 0 ? speed / flingScale : speed;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
