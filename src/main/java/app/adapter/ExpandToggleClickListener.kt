/*
 * Toggles one FAQ row, keeping the adapter's expandedPositions in step with titleText visibility
 * so that rebinding the row restores the same state.
 */
package app.adapter

import android.view.View
import app.analytics.adapter.TopicHolder

class ExpandToggleClickListener(
    val adapter: FaqAdapter,
    val position: Int,
    val viewHolder: TopicHolder
) : View.OnClickListener {
    override fun onClick(v: View) {
        val key = "" + position
        if (adapter.expandedPositions.contains(key)) {
            adapter.expandedPositions.remove(key)
            viewHolder.binding.titleText.visibility = View.GONE
        } else {
            adapter.expandedPositions.add(key)
            viewHolder.binding.titleText.visibility = View.VISIBLE
        }
    }
}
