package in.quaralix.prep.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import hn.SwipeDirection;

/**
 * A ViewPager whose swiping can be switched off or limited to one direction. With the swipe
 * callback on, a swipe left (to the next page) or right (to the previous one) is reported to the
 * swipe listener.
 */
public class DirectionRestrictionViewpager extends ViewPager {
    public interface OnSwipeListener {
        void onSwipeNext();

        void onSwipePrevious();
    }

    private boolean pagingEnabled = true;
    private boolean swipeCallback;
    private SwipeDirection allowed = SwipeDirection.ALL;
    private boolean horizontal = true;
    private OnSwipeListener swipeListener;
    private float downX;
    private int lastViewedPosition;
    private boolean sessionReadStatus = true;
    /** Set by the test screen; the pager keeps it for it. */
    public int actMaxItem;
    /** Swiping forward stops at this page: the first block's one page until the screen moves it on. */
    public int maxAllowedPosition = 0;

    public DirectionRestrictionViewpager(Context context) {
        super(context);
    }

    public DirectionRestrictionViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(boolean enabled) {
        pagingEnabled = enabled;
    }

    public void setSwipeCallback(boolean enabled) {
        swipeCallback = enabled;
    }

    public void setAllowedSwipeDirection(SwipeDirection direction) {
        allowed = direction;
    }

    public boolean getHorizontal() {
        return horizontal;
    }

    public void setHorizontal(boolean horizontal) {
        this.horizontal = horizontal;
    }

    /** The furthest page the screen has recorded as viewed; the screen sets it. */
    public int getLastViewedPosition() {
        return lastViewedPosition;
    }

    public void setLastViewedPosition(int position) {
        lastViewedPosition = position;
    }

    /** Whether the screen's page-change handling runs; on until the screen turns it off. */
    public boolean getSessionReadStatus() {
        return sessionReadStatus;
    }

    public OnSwipeListener getSwipeListener() {
        return swipeListener;
    }

    public void setSwipeListener(OnSwipeListener listener) {
        swipeListener = listener;
    }

    /** False when paging is off, or when the move goes against the allowed direction. */
    private boolean allows(MotionEvent event) {
        if (!pagingEnabled || allowed == SwipeDirection.NONE) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            return true;
        }
        float dx = event.getX() - downX;
        if (event.getAction() == MotionEvent.ACTION_UP && swipeCallback && swipeListener != null && dx != 0) {
            if (dx < 0) {
                swipeListener.onSwipeNext();
            } else {
                swipeListener.onSwipePrevious();
            }
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (dx > 0 && allowed == SwipeDirection.LEFT) {
                return false;
            }
            if (dx < 0 && (allowed == SwipeDirection.RIGHT || getCurrentItem() >= maxAllowedPosition)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return allows(event) && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return allows(event) && super.onTouchEvent(event);
    }
}
