/*
 * Turns touch gestures on a view into four directional swipe hooks. onTouch passes each event to a
 * GestureDetector, and its inner listener sorts each fling by direction and calls the matching
 * empty hook, which a subclass in this package overrides.
 */
package app.player2;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class SwipeTouchListener implements View.OnTouchListener {

    public final GestureDetector gestureDetector;

    public SwipeTouchListener(Context context) {
        gestureDetector = new GestureDetector(context, new SwipeGestureListener());
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The detector's result is returned as is. Because onDown returns true, the DOWN event
        // counts as consumed, so the view keeps receiving the rest of the gesture.
        return gestureDetector.onTouchEvent(event);
    }

    public final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        // Reports a swipe only when both the distance and the velocity exceed 100 along the dominant axis.
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            boolean result = false;
            try {
                // Example: a fling from (300, 200) to (140, 230) at velocityX -500 gives diffX
                // -160 and diffY 30, so the horizontal branch calls onSwipeLeft and returns true.
                float diffY = e2.getY() - e1.getY();
                float diffX = e2.getX() - e1.getX();
                if (Math.abs(diffX) > Math.abs(diffY)) {
                    if (Math.abs(diffX) > 100.0F && Math.abs(velocityX) > 100.0F) {
                        if (diffX > 0) {
                            onSwipeRight();
                        } else {
                            onSwipeLeft();
                        }
                        result = true;
                    }
                } else if (Math.abs(diffY) > 100.0F && Math.abs(velocityY) > 100.0F) {
                    if (diffY > 0) {
                        onSwipeDown();
                    } else {
                        onSwipeUp();
                    }
                    result = true;
                }

            } catch (Exception exception) {
                // An exception from reading the events or from a hook is printed and leaves result
                // false, so the fling counts as unhandled.
                exception.printStackTrace();
            }
            return result;
        }
    }

    void onSwipeRight() {
    }

    void onSwipeLeft() {
    }

    void onSwipeUp() {
    }

    void onSwipeDown() {
    }
}
