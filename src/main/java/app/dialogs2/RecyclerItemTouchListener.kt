/*
 * Turns raw RecyclerView touches into item clicks and long presses. onInterceptTouchEvent feeds
 * each event to a GestureDetector and reports a click for the child under the touch when the
 * detector reports a single tap-up. Long presses are reported from the GestureListener callback
 * instead. It always returns false, so the RecyclerView still handles every event itself.
 */
package app.dialogs2

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class RecyclerItemTouchListener(context: Context, recyclerView: RecyclerView, private val listener: OnItemClickListener?) :
    RecyclerView.OnItemTouchListener {
    override fun onInterceptTouchEvent(view: RecyclerView, e: MotionEvent): Boolean {
        var childView: View? = view.findChildViewUnder(e.getX(), e.getY())
        if (childView != null && listener != null && gestureDetector.onTouchEvent(e)) {
            val position = view.getChildAdapterPosition(childView)
            // Children without an adapter position, such as items being removed, produce no click.
            if (position == -1) {
                return false
            }
            listener.onItemClick(childView, position)
        }
        return false
    }

    override fun onTouchEvent(view: RecyclerView, motionEvent: MotionEvent) {}
    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}

    interface OnItemClickListener {
        fun onItemClick(view: View?, position: Int)
        fun onItemLongClick(view: View?, position: Int)
    }

    private val gestureDetector: GestureDetector

    class GestureListener(private val recyclerView: RecyclerView, private val owner: RecyclerItemTouchListener) :
        GestureDetector.SimpleOnGestureListener() {
        override fun onLongPress(e: MotionEvent) {
            val child = recyclerView.findChildViewUnder(e.x, e.y)
            if (child != null && owner.listener != null) {
                owner.listener.onItemLongClick(child, recyclerView.getChildAdapterPosition(child))
            }
        }

        /**
         * Returning true makes the detector report tap-ups, which is the signal that triggers the
         * click in onInterceptTouchEvent.
         */
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            return true
        }
    }

    /**
     * GestureListener holds this instance so it can reach listener on a long press.
     */
    init {
        gestureDetector = GestureDetector(context, GestureListener(recyclerView, this))
    }
}
