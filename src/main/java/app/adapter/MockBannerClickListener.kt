/*
 * Dispatches a click to one of four adapters by type. Type 0 navigates with a JSONObject built
 * directly from a MockBannerAdapter item's string map. Type 1 raises a PremiumItemClick for a
 * locked EdgeContentAdapter item or navigates from its action when locked is 0. Type 2 navigates
 * from a LiveClassAdapter item's buttonUrlTwoAction, and any other type reports the position to a
 * QualityOptionAdapter callback.
 */
package app.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.adapter.click.EdgeContentAdapter
import app.liveclass.LiveClassAdapter
import `in`.quaralix.prep.data.dto.quavenor.IglTabContentItemModel
import `in`.quaralix.prep.data.eventbus.PremiumItemClick
import com.google.gson.Gson
import navigation.NavigationController
import org.json.JSONObject
import player.quality.QualityOptionAdapter

/**
 * Click listener shared by several adapters; [type] tells which adapter
 * [target] is and what a click on the item at [position] does.
 */
class MockBannerClickListener(
    val target: RecyclerView.Adapter<*>,
    val position: Int,
    val type: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {

        when (type) {

            0 -> {
                val adapter = target as MockBannerAdapter

                try {
                    // Build a JSON object from the item's map
                    val json = JSONObject(adapter.items!![position])

                    NavigationController().navigateTo(json, adapter.context)

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // This branch has no try, so a failed cast or a JSONException from parsing propagates
            // out of onClick.
            1 -> {
                val adapter = target as EdgeContentAdapter

                val item = adapter.items!![position] as IglTabContentItemModel

                when (item.locked) {

                    1 -> {
                        adapter.itemClickListener?.invoke(PremiumItemClick())
                    }

                    0 -> {

                        val itemAction = adapter.items!![position] as IglTabContentItemModel
                        val actionJson = itemAction.action

                        // A null action makes the click do nothing.
                        if (actionJson != null) {

                            // Gson serialises the action to a string, which is parsed back into
                            // the JSONObject that NavigationController takes.
                            val jsonString = Gson().toJson(actionJson)

                            NavigationController().navigateTo(
                                JSONObject(jsonString),
                                adapter.context
                            )
                        }
                    }
                }
            }

            2 -> {
                val adapter = target as LiveClassAdapter

                try {

                    val action = adapter.items!![position].buttonUrlTwoAction ?: return

                    val jsonString = Gson().toJson(action)

                    NavigationController().navigateTo(
                        JSONObject(jsonString),
                        adapter.context
                    )

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            else -> {
                val adapter = target as QualityOptionAdapter

                // The callback receives only the clicked position, and no item data.
                adapter.callback.onOptionSelected(position)
            }
        }
    }
}
