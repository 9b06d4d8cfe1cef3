/*
 * Moshi base class adding the ctinfo map and the auth string to subclasses.
 */
package `in`.quaralix.prep.data.dto

import com.squareup.moshi.Json

 open class CommonDataObjects {

    @Json(name = "ctinfo")
    var cleverTapEvents: Map<String, Any>? = null

    @Json(name = "auth")
    var isAuthenticated: String = "-1"

}
