package `in`.quaralix.prep.data.dto.home

import com.squareup.moshi.Json

/** The server's update answer: the newest version code, whether older builds must update, and a message. */
data class ForceUpdateModel(
    @Json(name = "version") val version: Long? = null,
    @Json(name = "force") val force: Int? = null,
    @Json(name = "message") val message: String? = null,
)

data class ForceUpdateModelResponse(val forceUpdateModel: ForceUpdateModel?)
