/*
 * Turns a tap on a list item into an action, with the adapter chosen by the numeric type given at
 * construction. Type 0 reads a LiveSubjectAdapter row and passes its first field and the position
 * to the adapter's callback as a LiveDetailSelectedCategory. Type 1 reads an EdgeAdapter item and
 * either raises a PremiumItemClick or navigates using its action. Any other type navigates from
 * the CTA button action of a TorteRaDemoAdapter item.
 */
package app.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.adapter.click.EdgeAdapter
import app.mideza.TorteRaDemoAdapter
import `in`.quaralix.prep.data.eventbus.LiveDetailSelectedCategory
import `in`.quaralix.prep.data.eventbus.PremiumItemClick
import com.google.gson.Gson
import navigation.NavigationController
import org.json.JSONException
import org.json.JSONObject

/**
 * Click listener shared by several adapters; [type] tells which adapter
 * [target] is and what a click on the item at [position] does.
 */
class CtaClickListener(
    val target: RecyclerView.Adapter<*>,
    val position: Int,
    val type: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {

        when (type) {

            0 -> {

                // This branch has no try, so a target that is not a LiveSubjectAdapter, a null
                // items list or a bad position throws out of onClick.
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

                    val item = adapter.items!![position]

                    // Locked values other than 1 and 0 match no branch, so the click does nothing.
                    when (item.locked) {

                        1 -> {
                            adapter.clickHandler?.invoke(PremiumItemClick())
                        }

                        0 -> {

                            val action = item.action ?: return

                            // Gson writes the action object as a JSON string, and JSONObject
                            // parses it back so NavigationController receives a JSONObject.
                            val jsonString = Gson().toJson(action)

                            NavigationController().navigateTo(
                                JSONObject(jsonString),
                                adapter.context
                            )
                        }
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            else -> {

                val adapter = target as TorteRaDemoAdapter

                try {

                    val cta = adapter.items!![position].ctaButton ?: return

                    val actionJson = cta.action ?: return

                    val jsonString = Gson().toJson(actionJson)

                    NavigationController().navigateTo(
                        JSONObject(jsonString),
                        adapter.context
                    )

                } catch (e: JSONException) {
                    // Only JSONException is caught here, so a wrong cast or an out-of-range
                    // position still throws.
                    e.printStackTrace()
                }
            }
        }
    }
}
