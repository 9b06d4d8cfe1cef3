package app.clicks2

import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import app.adapter.HomeTabAdapter
import app.adapter.click.EdgeContentAdapter
import com.google.gson.Gson
import `in`.quaralix.prep.data.dto.quavenor.IglTabContentItemModel
import `in`.quaralix.prep.data.eventbus.ClickableListItemClick
import org.json.JSONObject

/**
 * Click listener for adapter items; [caseIndex] selects which adapter [target] is.
 */
class AdapterClickListener(
    val target: RecyclerView.Adapter<*>,
    val position: Int,
    val caseIndex: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (caseIndex) {
            0 -> {
                // A row of ExoPlayer's playback-speed list: a spare row that the list binds at this
                // position carries the list's own listener (inside StyledPlayerControlView, not
                // public), which sets the speed of a row other than the selected one and closes the
                // settings window.
                @Suppress("UNCHECKED_CAST")
                val speedAdapter = target as RecyclerView.Adapter<RecyclerView.ViewHolder>
                val row = speedAdapter.createViewHolder(v.parent as ViewGroup, speedAdapter.getItemViewType(position))
                speedAdapter.bindViewHolder(row, position)
                row.itemView.performClick()
                return
            }

            1 -> {
                target as HomeTabAdapter
                val con = target
                // onToggle receives the current isCollapsed value.
                if (con.isCollapsed) {
                    con.clickHandler.onItemUpdated(position, true)
                } else {
                    con.clickHandler.onItemUpdated(position, false)
                }
                return
            }

            else -> {
                target as EdgeContentAdapter
                try {
                    // A stale position, an item that is not an IglTabContentItemModel, or JSON
                    // that fails to parse throws and is caught below, so the tap does nothing.
                    val itemActions = (target.items!![position] as IglTabContentItemModel).action
                    // A null action dispatches no click.
                    if (itemActions != null) {
                        val jsonObject =
                            JSONObject(Gson().toJson(itemActions))
                        var url = ""
                        // An action without integrated_url still reaches itemClickListener, with
                        // url left at its initial value.
                        if (jsonObject.has("integrated_url")) {
                            url = jsonObject.getString("integrated_url")
                        }
                        target.itemClickListener!!.invoke(
                            ClickableListItemClick(
                                url,
                                (target.items!![position] as IglTabContentItemModel).tabId
                            )
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return
            }
        }
    }
}
