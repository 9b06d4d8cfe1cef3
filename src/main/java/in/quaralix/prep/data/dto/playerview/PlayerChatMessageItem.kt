package `in`.quaralix.prep.data.dto.playerview

import bg.k_2

/**
 * Name and message default to empty strings rather than null.
 */
class PlayerChatMessageItem {
    @k_2(name = "name")
    var name: String = ""

    @k_2(name = "message")
    var message: String = ""
}
