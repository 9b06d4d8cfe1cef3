/*
 * Moshi model of an action item: its text and an optional Actiontarget.
 */
package `in`.quaralix.prep.data.dto.aimentoring

import com.squareup.moshi.Json

class Actionitem {

    @Json(name = "actiontarget")
    var actiontarget: Actiontarget? = null

    @Json(name = "actiontext")
    var actiontext: String? = null

}
