/*
 * Click handler for one list row. Depending on mode, it casts the adapter to one of three types
 * and acts on the item at the position stored when the listener was made. For edge content, locked
 * == 1 sends a PremiumItemClick to the adapter's itemClickListener. Edge items with locked == 0
 * and an action, and live-class or demo items with an action, have that action serialized by Gson
 * into a JSONObject and passed to NavigationController with the adapter's context.
 */
package app.adapter.click

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.mideza.TorteRaDemoAdapter
import app.liveclass.LiveClassAdapter
import `in`.quaralix.prep.data.dto.quavenor.IglTabContentItemModel
import `in`.quaralix.prep.data.eventbus.PremiumItemClick
import com.google.gson.Gson
import navigation.NavigationController
import org.json.JSONException
import org.json.JSONObject

// mode selects the adapter type: 0 edge content, 1 live class, anything else demo actions
class ItemClickListener2(private val target: RecyclerView.Adapter<*>, private val position: Int, private val mode: Int): View.OnClickListener{
    override fun onClick(v: View) {
        when (mode){
            0 -> (target as EdgeContentAdapter).let {
                // A locked value other than 0 or 1 does nothing.
                if((it.items!![position] as IglTabContentItemModel).locked == 1){
                    it.itemClickListener?.invoke(PremiumItemClick())
                }else if((it.items!![position] as IglTabContentItemModel).locked == 0&&(it.items!![position] as IglTabContentItemModel).action!=null){
                    NavigationController().navigateTo(JSONObject(Gson().toJson((it.items!![position] as IglTabContentItemModel).action!!)),it.context)
                }
            }
            1 -> (target as LiveClassAdapter).let {
                // Any exception while building the JSON or navigating is printed, and the click is
                // dropped.
                try {
                    if(it.items!![position].buttonUrlOneAction != null){
                        NavigationController().navigateTo(JSONObject(Gson().toJson(it.items!![position].buttonUrlOneAction!!)),it.context)
                    }
                } catch (e: Exception){
                    e.printStackTrace()
                }
            }
            else -> (target as TorteRaDemoAdapter).let {
                try {
                    if(it.items!![position].action != null){
                        NavigationController().navigateTo(JSONObject(Gson().toJson(it.items!![position].action!!)),it.context)
                    }
                } catch (e: JSONException){
                    e.printStackTrace()
                }
            }
        }
    }
}
