package in.quaralix.prep.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that pages sideways or, with Orientation.VERTICAL, up and down (a vertical swipe is
 * handed to the pager as a horizontal one). Scroll listeners hear when a drag starts and ends.
 */
public class OrientedViewPager extends ViewPager {
    public enum Orientation {
        HORIZONTAL, VERTICAL
    }

    /** Told true when the user starts dragging the pager and false when it settles. */
    public interface OnScrollListener {
        void onScrollChanged(boolean scrolled);
    }

    /** The same drag signal, under the names the card screens implement. */
    public interface ScrollListener {
        default void onScroll(boolean enable) {
        }

        default void onScrollLockChanged(boolean locked) {
        }
    }

    private Orientation orientation = Orientation.HORIZONTAL;
    private OnScrollListener onScrollListener;
    private ScrollListener scrollListener;

    public OrientedViewPager(Context context) {
        this(context, null);
    }

    public OrientedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                boolean dragging = state != SCROLL_STATE_IDLE;
                if (onScrollListener != null) {
                    onScrollListener.onScrollChanged(dragging);
                }
                if (scrollListener != null) {
                    scrollListener.onScroll(dragging);
                    scrollListener.onScrollLockChanged(dragging);
                }
            }
        });
    }

    public Orientation getOrientation() {
        return orientation;
    }

    public void setOrientation(Orientation orientation) {
        this.orientation = orientation;
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    public void setScrollListner(OnScrollListener listener) {
        onScrollListener = listener;
    }

    public void setScrollListner(ScrollListener listener) {
        scrollListener = listener;
    }

    private MotionEvent swapXY(MotionEvent event) {
        float width = getWidth();
        float height = getHeight();
        event.setLocation(event.getY() / height * width, event.getX() / width * height);
        return event;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (orientation == Orientation.HORIZONTAL) {
            return super.onInterceptTouchEvent(event);
        }
        boolean intercepted = super.onInterceptTouchEvent(swapXY(event));
        swapXY(event);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(orientation == Orientation.HORIZONTAL ? event : swapXY(event));
    }
}
