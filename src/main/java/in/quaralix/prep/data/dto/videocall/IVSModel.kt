package `in`.quaralix.prep.data.dto.videocall

import com.squareup.moshi.Json

/**
 * A stage join answer: the token and state of the stage, whether several users share it, the
 * lowest SDK level that joins natively and the web link for the others.
 */
class IVSModel {
    @Json(name = "token")
    var token: String? = null

    @Json(name = "state")
    var state: String? = null

    @Json(name = "error")
    var error: String? = null

    @Json(name = "multiuser")
    var multiuser: Boolean = false

    @Json(name = "activesdk")
    var activesdk: Int = 0

    @Json(name = "studentweblink")
    var studentWebLink: String = ""

    @Json(name = "chat")
    var chat: `in`.quaralix.prep.data.dto.playerview.PlayerChatModel? = null
}
