package `in`.quaralix.prep.data.dto.playerview

import bg.k_2

class PlayerNewMessagesModel {
    @k_2(name = "doubts")
    var doubts: List<PlayerDoubtsModel>? = null

    @k_2(name = "session")
    var session: Int = 0

    @k_2(name = "state")
    var state: String = ""

    /**
     * newMessages defaults to an empty list, while doubts defaults to null; handle each
     * differently.
     */
    @k_2(name = "newmessages")
    var newMessages: List<PlayerChatMessageItem> = emptyList()


    @k_2(name = "doubtstate")
    var doubtstate: String = ""
}
