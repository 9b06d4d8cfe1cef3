/*
 * Moshi model that maps the JSON keys v, heading, nav_url and type onto nullable fields, which
 * stay null when absent.
 */
package `in`.quaralix.prep.data.dto.aimentoring

import com.squareup.moshi.Json

class Actiontarget {

    @Json(name = "v")
    var v: Int? = null

    @Json(name = "heading")
    var heading: String? = null

    @Json(name = "nav_url")
    var navUrl: String? = null

    @Json(name = "type")
    var type: Int? = null

}
