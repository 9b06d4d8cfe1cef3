/*
 * Moshi-mapped chat payload whose scalar fields start at zero or empty; lowercase JSON keys map to
 * camelCase properties.
 */
package `in`.quaralix.prep.data.dto.playerview

import com.squareup.moshi.Json

class PlayerChatModel {
    @Json(name = "hide")
    var hide: Int = 0

    /**
     * Starts null rather than empty, so readers must null-check.
     */
    @Json(name = "messages")
    var messages: List<PlayerChatMessageItem>? = null

    @Json(name = "pollinginterval")
    var pollingInterval: Int = 0

    @Json(name = "getchatsurl")
    var getChatsUrl: String = ""

    @Json(name = "addchaturl")
    var addChatUrl: String = ""

    @Json(name = "state")
    var state: String = ""
}
