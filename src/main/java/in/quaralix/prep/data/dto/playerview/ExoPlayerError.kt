package `in`.quaralix.prep.data.dto.playerview

import com.squareup.moshi.Json

/**
 * The server's acknowledgement of a reported player error.
 */
class ExoPlayerError {
    @Json(name = "status")
    var status: String = ""

    @Json(name = "message")
    var message: String = ""
}
