package `in`.quaralix.prep.data.dto.playerview

import bg.k_2

class PlayerChatModel {
    @k_2(name = "hide")
    var hide: Int = 0

    /**
     * Unlike the string fields, messages stays null when unset, so callers must null-check it.
     */
    @k_2(name = "messages")
    var messages: List<PlayerChatMessageItem>? = null

    @k_2(name = "pollinginterval")
    var pollingInterval: Int = 0

    @k_2(name = "getchatsurl")
    var getChatsUrl: String = ""

    @k_2(name = "addchaturl")
    var addChatUrl: String = ""

    @k_2(name = "state")
    var state: String = ""
}
