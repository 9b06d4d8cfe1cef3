/*
 * Moshi model of one tag entry: nullable fields for the name, recotime, rationale, message, color,
 * accuracy and action items.
 */
package `in`.quaralix.prep.data.dto.aimentoring

import com.squareup.moshi.Json

class Tabdata {

    @Json(name = "tagname")
    var tagname: String? = null

    @Json(name = "recotime")
    var recotime: Double? = null

    @Json(name = "rationale")
    var rationale: String? = null

    @Json(name = "message")
    var message: String? = null

    @Json(name = "color")
    var color: String? = null

    @Json(name = "accuracy")
    var accuracy: Double? = null

    @Json(name = "actionitems")
    var actionitems: List<Actionitem>? = null

    /**
     * Not mapped by a Json annotation, starts as true, and is read and written through isSrink1
     * and setSrink1.
     */
    var isSrink = true

    fun isSrink1(): Boolean {
        return isSrink
    }

    fun setSrink1(srink: Boolean) {
        isSrink = srink
    }

}
