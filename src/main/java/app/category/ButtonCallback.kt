package app.category

import android.view.View

/**
 * The course list's click listener: kind 0 reports the tapped row's position to the adapter's
 * listener (the category screen, which selects that course).
 */
class ButtonCallback(private val adapter: CourseListAdapter, private val position: Int, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> adapter.listener?.onEvent(position)
        }
    }
}
