/*
 * Turns a tap forwarded by RecyclerItemTouchListener into navigation: the course's action is
 * serialized with Gson, reparsed as a JSONObject and passed to NavigationController. Long presses
 * do nothing.
 */
package app.mideza

import android.view.View
import app.dialogs2.RecyclerItemTouchListener
import com.google.gson.Gson
import navigation.NavigationController
import org.json.JSONException
import org.json.JSONObject

class CourseItemListener(
    val adapter: CourseListAdapter,
    val position: Int
) : RecyclerItemTouchListener.OnItemClickListener {

    override fun onItemClick(view: View?, position: Int) {
        try {
            // Indexes with this.position, fixed at construction, rather than the tapped position,
            // so any item tapped in the nested list opens the same course's action.
            val targetObj = adapter.courseList[this.position].action
            if (targetObj != null) {
                NavigationController().navigateTo(
                    JSONObject(Gson().toJson(targetObj)),
                    adapter.context
                )
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun onItemLongClick(view: View?, i: Int) {

    }
}
