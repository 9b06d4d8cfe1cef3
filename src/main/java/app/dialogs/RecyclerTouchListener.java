package app.dialogs;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Turns taps and long presses on RecyclerView children into RecyclerClickListener calls.
 */
public class RecyclerTouchListener implements RecyclerView.q_2 {

    public RecyclerTouchListener.RecyclerClickListener listener;
    public GestureDetector gestureDetector;

    public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final RecyclerTouchListener.RecyclerClickListener clickListener) {
        this.listener = clickListener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
            @Override
            public void onLongPress(MotionEvent e) {
                View child = recyclerView.E(e.getX(), e.getY());
                if (child != null && listener != null) {
                    listener.onItemLongClick(child, recyclerView.N(child));
                }
            }
        });
    }

    @Override
    public boolean b(RecyclerView rv, MotionEvent e) {
        // The detector is fed an event only when it lands on a child and a listener is set. Events
        // over empty space never reach it.
        View child = rv.E(e.getX(), e.getY());
        if (child != null && listener != null && gestureDetector.onTouchEvent(e)) {
            int position = rv.N(child);
            // Taps at position -1 are dropped, but long presses pass the position unchecked.
            if (position != -1) {
                listener.onItemClick(child, position);

            }
        }
        return false;
    }

    @Override
    public void c(boolean b) {
    }

    public interface RecyclerClickListener {
        void onItemClick(View v, int position);
        void onItemLongClick(View v, int position);
    }

    @Override
    public void a(RecyclerView view, MotionEvent motionEvent) {
        // Not Implemented....
    }
}
