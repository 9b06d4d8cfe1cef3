/*
 * Opens one of two screens for a tapped live-class cell. The cell is read from the adapter's items
 * at the index held in a shared IntRef, and that index is read at click time, so the ref's holder
 * can change it after construction.
 */
package app.liveclass

import android.content.Intent
import android.view.View
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import `in`.quaralix.prep.ui.component.edge.EdgeLiveClassSeeAllActivity
import `in`.quaralix.prep.ui.component.edge.EdgeLiveTodayClassListActivity
import kotlin.jvm.internal.Ref

class LiveCellClickListener(private val liveClassAdapter: LiveClassAdapter, private val position: Ref.IntRef):View.OnClickListener {

    override fun onClick(v: View?) {
        // Cell types 0 and 2 open the "see all" list, the others today's class list
        if (liveClassAdapter.items!![position.element].cellType == 0 || liveClassAdapter.items!![position.element].cellType == 2) {
            val tempData = LargeDataHandler.getInstance()
            // The exams list goes through the LargeDataHandler singleton rather than the intent.
            // If getInstance returns null, the assignment is skipped and the screen still opens.
            tempData?.mExamsInfo = liveClassAdapter.items!![position.element].examslist;
            val intent = Intent(liveClassAdapter.context, EdgeLiveClassSeeAllActivity::class.java)
            intent.putExtra("header", liveClassAdapter.items!![position.element].title)
            liveClassAdapter.context.startActivity(intent)

        } else {
            try {
                val intent = Intent(liveClassAdapter.context, EdgeLiveTodayClassListActivity::class.java)

                intent.putExtra("title", liveClassAdapter.items!![position.element].title)
                // The URL is index 5 of the first exams entry. An empty list, a short entry or a
                // non-String value throws, and the catch leaves the click with no screen.
                val url = (liveClassAdapter.items!![position.element].examslist[0] as List<*>)[5] as String
                intent.putExtra("url", url)
                liveClassAdapter.context.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
