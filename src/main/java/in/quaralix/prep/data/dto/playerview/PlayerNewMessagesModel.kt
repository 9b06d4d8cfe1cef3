/*
 * Moshi-mapped update holding new chat messages, doubts, a session number and two state strings.
 */
package `in`.quaralix.prep.data.dto.playerview

import com.squareup.moshi.Json

class PlayerNewMessagesModel {
    @Json(name = "doubts")
    var doubts: List<PlayerDoubtsModel>? = null

    @Json(name = "session")
    var session: Int = 0

    @Json(name = "state")
    var state: String = ""

    /**
     * Starts as an empty list, unlike doubts, which starts null.
     */
    @Json(name = "newmessages")
    var newMessages: List<PlayerChatMessageItem> = emptyList()


    @Json(name = "doubtstate")
    var doubtstate: String = ""
}
