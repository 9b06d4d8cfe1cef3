/*
 * Ping settings read from JSON; the -1 interval and empty URL remain when the fields are missing.
 */
package `in`.quaralix.prep.data.dto.ping

import com.squareup.moshi.Json

class AppPingModel {
    @Json(name = "timeinterval")
    var timeinterval: Int = -1
    @Json(name = "pingurl")
    var pingurl: String = ""
}
