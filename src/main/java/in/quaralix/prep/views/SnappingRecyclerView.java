/*
 * Horizontal RecyclerView that keeps one child centered. Releasing a touch over an off-center
 * child smooth-scrolls that child to the middle, and the first child attach snaps the nearest
 * child and pads the first and last items so they can reach the center. CenterHelper supplies
 * child centers, findViewNearest compares them with half the list's size, and snapToView scrolls
 * by the difference. The constructor hands this view to a layout listener and a scroll listener,
 * and the static helpers expose the private center and margin logic. updateSelection turns the
 * centered adapter position into a playback-speed label on the podcast screen and passes that
 * label to the player.
 */
package in.quaralix.prep.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.MainActivityBinding;

import selection.TabTitleConfigurator;

import in.quaralix.prep.R;
import in.quaralix.prep.ui.component.podcast.PodCastListActivity;

import snapping.SnapLayoutListener;
import snapping.SnapScrollListener;

/** A RecyclerView that snaps to the nearest child to the center. */
public class SnappingRecyclerView extends RecyclerView {

    public interface OnViewSelectedListener {
    }

    public int scrollState;
    public CenterHelper centerHelper;
    public CenterLayoutManager centerLayoutManager;
    public boolean initialSnapDone;
    public boolean skipNextSnap;
    public boolean isTouchSequence;
    public int gravity;
    public float flingScale;
    // 2 means vertical, any other value horizontal
    public int orientation;
    public int selectedPosition;
    public OnViewSelectedListener onViewSelectedListener;
    public long lastTouchTime;

    public SnappingRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        setHasFixedSize(true);

        skipNextSnap = false;
        isTouchSequence = false;
        scrollState = 0;
        lastTouchTime = 0;

        // Orientation is fixed at 1, so every check against 2 takes the horizontal branch,
        // matching the HORIZONTAL layout manager set below.
        int k = 1;
        orientation = k;

        TypedArray styles = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SnappingRecyclerView, 0, 0);
        try {
            gravity = styles.getInt(0, 0);
            flingScale = styles.getFloat(3, -1f);
        } finally {
            styles.recycle();
        }

        centerLayoutManager = new CenterLayoutManager(getContext());
        centerLayoutManager.setOrientation(HORIZONTAL);
        // The helper gets the same orientation value, so child centers are measured along x.
        centerHelper = new CenterHelper(orientation);

        centerLayoutManager.gravity = gravity;
        centerLayoutManager.flingScale = flingScale;
        setLayoutManager(centerLayoutManager);

        getViewTreeObserver().addOnGlobalLayoutListener(new SnapLayoutListener(this));
        addOnScrollListener(new SnapScrollListener(this));
    }

    private int getCenterLocation() {
        // Center in this view's own coordinates, e.g. 540 for a 1080 px wide list. Child getX
        // values share that origin, so the two compare directly.
        return orientation == 2 ? getMeasuredHeight() / 2 : getMeasuredWidth() / 2;
    }

    private View getCenterView() {
        return findViewNearest(getCenterLocation());
    }

    public int getScrollOffset() {
        return orientation == 2 ?
                computeVerticalScrollOffset() :
                computeHorizontalScrollOffset();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public final View findViewNearest(int targetLocation) {
        if (getChildCount() <= 0) {
            return null;
        }

        // 9999 serves as the starting distance, so a child 9999 px or more from the target is
        // never chosen. Comparisons use the absolute value, and on a tie the earlier child wins.
        int distanceNearest = 9999;
        View viewNearest = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int distance = (int) (centerHelper.getViewCenter(child)) - targetLocation;

            if (Math.abs(distance) < Math.abs(distanceNearest)) {
                distanceNearest = distance;
                viewNearest = child;
            }
        }
        return viewNearest;
    }

    // The first and last children get half the view as margin so they can reach the center.
    private void setMarginsForChild(View child) {
        int startMargin = 0;
        int endMargin = 0;
        int topMargin = 0;
        int bottomMargin = 0;

        // Margins follow the adapter position, not the index among attached children. Position 0
        // gets half the list width before it, the last position gets it after, and a one-item list
        // gets both. E.g. a 1080 px list gives the first item a 540 px start margin, so scrolling
        // can bring its center to the middle.
        int numChildren = getLayoutManager().getItemCount();
        int childIndex = getChildAdapterPosition(child);

        if (orientation != 2) {
            if (childIndex == 0) {
                startMargin = getCenterLocation();
            }

            if (childIndex == numChildren - 1) {
                endMargin = getCenterLocation();
            }
        } else {
            if (childIndex == 0) {
                topMargin = getCenterLocation();
            }

            if (childIndex == numChildren - 1) {
                bottomMargin = getCenterLocation();
            }
        }

        if (orientation == 1) {
            ((ViewGroup.MarginLayoutParams) child.getLayoutParams()).setMarginStart(startMargin);
            ((ViewGroup.MarginLayoutParams) child.getLayoutParams()).setMarginEnd(endMargin);
        }

        // In right-to-left layout the start side is on the right, so the left and right values are
        // swapped.
        if (ViewCompat.getLayoutDirection(child) ==
                View.LAYOUT_DIRECTION_RTL) {
            ((ViewGroup.MarginLayoutParams) child.getLayoutParams()).setMargins(endMargin, topMargin, startMargin, bottomMargin);
        } else {
            ((ViewGroup.MarginLayoutParams) child.getLayoutParams()).setMargins(startMargin, topMargin, endMargin, bottomMargin);
        }

    // A layout is requested only when the child is not already being laid out, so no request is
    // made from inside the pass that is placing it.
    if (!child.isInLayout()) {
            child.requestLayout();
        }
    }

   @Override
   public void onChildAttachedToWindow(View child) {

        // Runs once. The first attach while idle snaps the nearest child and sets margins on the
        // children attached so far, and later attaches do nothing.
        if (!initialSnapDone && scrollState == SCROLL_STATE_IDLE) {
            initialSnapDone = true;
            snapToView(getCenterView());
            for (int i = 0; i < getChildCount(); i++) {
                setMarginsForChild(getChildAt(i));
            }
        }
    }

    public final float getCenterDistance(View view) {
        final float centerLocation = getCenterLocation();
        final float centerView = centerHelper.getViewCenter(view);

        // Absolute distance between the list center and the child center, divided by the list
        // center plus the child width. E.g. center 540, child center 740 and width 200 give 200 /
        // 740 ≈ 0.27, and a centered child gives 0.
        return (Math.max(centerLocation, centerView) -
                Math.min(centerLocation, centerView)) /
                (centerLocation + (centerHelper.orientation == 2 ?
                        view.getHeight() : view.getWidth()));
    }

    public final void snapToView(View view) {
        if (view == null) {
            return;
        }

        // Stopping any running scroll first keeps a fling from carrying on past the target.
        stopScroll();

        // Positive when the child is right of center, so scrolling by this amount moves it to the
        // center. A result of zero means it is already centered.
        int scrollMargin = (int) centerHelper.getViewCenter(view) - getCenterLocation();

        if (scrollMargin == 0) {
            return;
        }

        if (orientation != 2) {
            // Integer.MIN_VALUE is RecyclerView's undefined duration, so the time is computed from
            // the distance.
            smoothScrollBy(scrollMargin, 0, null, Integer.MIN_VALUE);
        } else {
            smoothScrollBy(0, scrollMargin);
        }
    }

    @Override
    public void scrollToPosition(int position) {
        // Every jump request is posted and run as a smooth scroll, so it executes after the caller
        // returns and the move is animated.
        post(new Runnable() {
            @Override
            public void run() {
                SnappingRecyclerView.this.smoothScrollToPosition(position);
            }
        });
    }

    public void setOnViewSelectedListener(OnViewSelectedListener listener) {
        onViewSelectedListener = listener;
    }

    // Shows the playback speed for the centered position in the podcast screen's title.
 public static void updateSelection(SnappingRecyclerView recyclerView) {
        final int currentPosition = recyclerView.getChildAdapterPosition(recyclerView.getCenterView());


        // Acts only when the centered position changed and a listener is set. The listener must be
        // a TabTitleConfigurator whose target is a PodCastListActivity, or the casts throw.
        if (recyclerView.onViewSelectedListener != null &&
                currentPosition != recyclerView.selectedPosition) {
            PodCastListActivity activity = (PodCastListActivity) ((TabTitleConfigurator) recyclerView.onViewSelectedListener).target;
            activity.setSelectedIndex(currentPosition);
            // Positions 0 to 4 map to 0.5x through 0.9x: position 3 gives back = 2, "0.2" parses
            // to 0.2, and 1 - 0.2 prints as "0.8x".
            if(activity.getSelectedIndex()<5){
                int back=  5-activity.getSelectedIndex();
                float value = Float.parseFloat("0."+String.valueOf(back));
                float setValue= 1-value;
                activity.getBinding().bottomsheet.selectLabel.setText(String.format("%.1f",setValue)+"x");
            }else if(currentPosition > 5) {
                // Positions 6 to 14 give 1.1x to 1.9x, e.g. position 8 gives back = 3 and "1.3x".
                // Position 5 falls through to the final else and shows "1.0x".
                if (6 <= currentPosition && currentPosition<15){
                    int back=  currentPosition-5;
                    float value = Float.parseFloat("0."+String.valueOf(back));
                    float setValue= 1+value;
                    activity.getBinding().bottomsheet.selectLabel.setText(String.format("%.1f",setValue)+"x");
                }else if (16 <= currentPosition && currentPosition<25){
                    int back=  currentPosition-15;
                    float value = Float.parseFloat("0."+String.valueOf(back));
                    float setValue= 2+value;
                    activity.getBinding().bottomsheet.selectLabel.setText(String.format("%.1f",setValue)+"x");
                } else if (currentPosition==15){
                    activity.getBinding().bottomsheet.selectLabel.setText("2.0x");
                }  else if (currentPosition==25){
                    activity.getBinding().bottomsheet.selectLabel.setText("3.0x");
                }
            }
            else {
                activity.getBinding().bottomsheet.selectLabel.setText("1.0x");
            }
            // The player receives the label text read back from the view, such as "1.3x", so the
            // label and the source always agree.
            if(activity.getPodPlayer()!=null)
                activity.getPodPlayer().loadSource(activity.getBinding().bottomsheet.selectLabel.getText().toString());
        }

        // Stored even when nothing was updated, so the next call compares against the latest
        // centered position.
        recyclerView.selectedPosition = currentPosition;
    }

    public static void updateAllChildMargins(SnappingRecyclerView recyclerView) {
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            recyclerView.setMarginsForChild(recyclerView.getChildAt(i));
        }
    }

    public static View centerViewOf(SnappingRecyclerView recyclerView) {
        return recyclerView.getCenterView();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops pending callbacks on this view's handler once the view leaves the window.
        handler.removeCallbacksAndMessages(null);

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        View viewNearestTouch = findViewNearest(
                (int) (orientation == 2 ? event.getY() : event.getX()));

        // A touch over any child other than the centered one is intercepted by this list, so that
        // child does not receive the gesture.
        if (viewNearestTouch != getCenterView()) {
            return true;
        }

        return super.onInterceptTouchEvent(event);
    }


    public static class CenterHelper {
        public int orientation;

        public CenterHelper(int orientation) {
            this.orientation = orientation;
        }

        public float getViewCenter(View view) {
            if (orientation == 2) {
                return view.getY() + (view.getHeight() / 2);
            }
            return view.getX() + (view.getWidth() / 2);
        }
    }

    public Handler handler =new Handler();

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        long now = System.currentTimeMillis();

        // Two events less than 20 ms apart while dragging in a touch sequence set skipNextSnap.
        // Once it is set, this method no longer snaps on release.
        if (isTouchSequence && scrollState ==
                RecyclerView.SCROLL_STATE_DRAGGING) {
            if (now - lastTouchTime < 20) {
                skipNextSnap = true;
            }
        }

        lastTouchTime = now;

        View viewNearestTouch = findViewNearest(
                (int) (orientation == 2 ? ev.getY() : ev.getX()));



        if (skipNextSnap) {
            // skip snap
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            // A release over a child other than the centered one snaps that child to the center
            // and consumes the event. A release over the centered child passes through normally.
            if (viewNearestTouch == getCenterView()) {
                // don't snap
            } else {
                snapToView(viewNearestTouch);
                return true;
            }
        }

        return super.dispatchTouchEvent(ev);
    }

}
