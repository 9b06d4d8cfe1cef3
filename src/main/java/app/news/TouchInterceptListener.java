package app.news;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listeners: mode 0 consumes every touch, any other mode keeps the parent
 * from intercepting touches until the finger is lifted
 */
public final class TouchInterceptListener implements View.OnTouchListener {
    public static final TouchInterceptListener NEWS_TOUCH_LISTENER = new TouchInterceptListener(0);
    public static final TouchInterceptListener PARENT_TOUCH_LISTENER = new TouchInterceptListener(1);

    public final int mode;

    public TouchInterceptListener(int mode) {
        this.mode = mode;
    }
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch(mode){
            case 0:
                // consume the touch
                return true;
            default:
                // Requested on every event, so the parent stays blocked for the whole gesture.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                // The mask drops the pointer index bits. The block is released only on ACTION_UP.
                if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }

                // Returning false lets the view still handle the touch itself.
                return false;
        }
    }
}
