package adapters

import android.content.Context
import android.view.View
import com.google.gson.Gson
import `in`.quaralix.prep.data.dto.home.HomeTabItemData
import `in`.quaralix.prep.data.dto.zone.AddZoneModel
import navigation.NavigationController
import org.json.JSONObject

/**
 * A tap on an item of a home row (zone list, thumb row, small banner, icon pages). On the zone screen an action
 * holding "zone_url" goes to the row's add-zone callback; any other action is handed to
 * NavigationController. An item with no action does nothing; a bad action is only printed.
 */
class HomeItemClickListener(
    private val context: Context,
    private val item: HomeTabItemData?,
    private val fragmentName: String,
    private val onZone: ((AddZoneModel) -> Unit)?
) : View.OnClickListener {
    override fun onClick(v: View) {
        try {
            val action = item?.homeItemAction ?: return
            val json = Gson().toJson(action)
            if (fragmentName == "zoneFragment" && json.contains("zone_url")) {
                val zone = JSONObject(json)
                onZone?.invoke(AddZoneModel(zone.getString("zone_url"), zone.getString("zone")))
                return
            }
            NavigationController().navigateTo(JSONObject(json), context)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
