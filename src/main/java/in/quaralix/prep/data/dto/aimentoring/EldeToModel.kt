/*
 * Moshi model that extends CommonDataObjects with expert_feedback and a map from keys to Tabdata
 * lists. The map is stored under the JSON key tagdata in a private field read and written through
 * explicit accessors.
 */
package `in`.quaralix.prep.data.dto.aimentoring

import com.squareup.moshi.Json

import `in`.quaralix.prep.data.dto.CommonDataObjects

 class EldeToModel : CommonDataObjects() {


    @Json(name = "tagdata")
    private var tabdata: Map<String,List<Tabdata>>? = null

    @Json(name = "expert_feedback")
    var expertFeedback: String? = null


    fun getTabdata(): Map<String,List<Tabdata>>? {
        return tabdata
    }

    fun setTabdata(tabdata: Map<String,List<Tabdata>>) {
        this.tabdata = tabdata
    }

    /**
     * Returns null when either the map or the key is missing.
     */
    fun getSingleTabdata(key:String):List<Tabdata>?{
        return tabdata?.get(key)
    }

}
