/*
 * Turns touches on a RecyclerView into item click and long-click callbacks. onInterceptTouchEvent
 * feeds events over an item to a GestureDetector and reports a click when the detector recognises
 * a tap, while the detector's long-press callback reports long clicks. It never intercepts, so
 * scrolling and child views keep receiving events. ClickListener lets callers implement onClick
 * and onLongClick instead.
 */
package app.dialogs;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

    public RecyclerTouchListener.RecyclerClickListener listener;
    public GestureDetector gestureDetector;

    public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final RecyclerTouchListener.RecyclerClickListener clickListener) {
        this.listener = clickListener;
        // onSingleTapUp returning true makes gestureDetector.onTouchEvent return true on the lift
        // of a single tap, which is the signal the intercept check uses.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
            @Override
            public void onLongPress(MotionEvent e) {
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null && listener != null) {
                    // The adapter position is passed on as it is here, so it can be -1
                    // (RecyclerView.NO_POSITION).
                    listener.onItemLongClick(child, recyclerView.getChildAdapterPosition(child));
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        View child = rv.findChildViewUnder(e.getX(), e.getY());
        // Because of the short-circuit, the detector only receives events that land on a child
        // while a listener is set. A gesture starting over empty space is therefore never fed to
        // it, and neither a tap nor a long press is reported for it.
        if (child != null && listener != null && gestureDetector.onTouchEvent(e)) {
            int position = rv.getChildAdapterPosition(child);
            // -1 is NO_POSITION, for example for a child being removed; such taps are dropped.
            if (position != -1) {
                listener.onItemClick(child, position);

            }
        }
        // Returning false leaves every event to the RecyclerView, so onTouchEvent below is never
        // called.
        return false;
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean b) {
    }

    public interface RecyclerClickListener {
        void onItemClick(View v, int position);
        void onItemLongClick(View v, int position);
    }

    /** The same listener with onClick/onLongClick names. */
    public interface ClickListener extends RecyclerClickListener {
        void onClick(View v, int position);
        void onLongClick(View v, int position);
        /**
         * The default methods route the base interface's calls to the shorter names, so
         * implementers only write onClick and onLongClick.
         */
        default void onItemClick(View v, int position) { onClick(v, position); }
        default void onItemLongClick(View v, int position) { onLongClick(v, position); }
    }

    @Override
    public void onTouchEvent(RecyclerView view, MotionEvent motionEvent) {
        // Not Implemented....
    }
}
