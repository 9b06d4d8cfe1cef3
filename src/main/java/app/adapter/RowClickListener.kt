/*
 * Maps a row click to an action by type. Type 0 passes a LiveSubjectAdapter row's first field and
 * position to the adapter's callback as LiveDetailSelectedCategory. Type 1 turns an EdgeAdapter
 * item into a PremiumItemClick when locked is 1, or into navigation when it is 0. Any other type
 * navigates from a CourseListAdapter course's action, each time sending the action through Gson
 * into a JSONObject.
 */
package app.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.adapter.click.EdgeAdapter
import app.mideza.CourseListAdapter
import `in`.quaralix.prep.data.eventbus.LiveDetailSelectedCategory
import `in`.quaralix.prep.data.eventbus.PremiumItemClick
import com.google.gson.Gson
import navigation.NavigationController
import org.json.JSONException
import org.json.JSONObject

/**
 * Click listener shared by several adapters; [type] tells which adapter
 * [target] is and what a click on the row at [position] does.
 */
class RowClickListener(
    val target: RecyclerView.Adapter<*>,
    val position: Int,
    val type: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {

        when (type) {

            0 -> {

                // No try surrounds this branch, so a wrong cast, a null items list or a bad
                // position throws out of onClick.
                val adapter = target as LiveSubjectAdapter
                val item = adapter.items!![position] as List<*>

                // A null first field ends the click without calling the callback.
                val key = item[0] as String? ?: return

                adapter.callback(
                    LiveDetailSelectedCategory(key, position)
                )
            }

            1 -> {

                val adapter = target as EdgeAdapter

                try {

                    val data = adapter.items!![position]

                    // Locked values other than 1 and 0 fall through and do nothing.
                    if (data.locked == 1) {

                        adapter.clickHandler?.invoke(
                            PremiumItemClick()
                        )

                    } else if (data.locked == 0) {

                        val actionObject = data.action ?: return

                        val jsonMapper = Gson()

                        val action = jsonMapper.toJson(actionObject)

                        NavigationController().navigateTo(
                            JSONObject(action),
                            adapter.context
                        )
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            else -> {

                val adapter = target as CourseListAdapter

                // Only JSONException is caught, so a wrong cast or an out-of-range index still
                // propagates.
                try {

                    val course = adapter.courseList[position]

                    val actionObject = course.action ?: return

                    val jsonMapper = Gson()

                    val action = jsonMapper.toJson(actionObject)

                    NavigationController().navigateTo(
                        JSONObject(action),
                        adapter.context
                    )

                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }
    }
}
