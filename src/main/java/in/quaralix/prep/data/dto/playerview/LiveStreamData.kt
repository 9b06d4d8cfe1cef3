package `in`.quaralix.prep.data.dto.playerview

import bg.k_2

class LiveStreamData {
    @k_2(name = "doubtstate")
    var doubtstate: String = ""

    @k_2(name = "message")
    var message: String = ""

    //set offset to 0
    @k_2(name = "offset")
    var offset: Int? = 0

    /**
     * Starts at 0.65 but is nullable, so callers must still handle null.
     */
    @k_2(name = "videoratio")
    var videoRatio: Float? = 0.65F

    /**
     * Starts at 10 but is nullable, like offset and videoRatio.
     */
    @k_2(name = "dt")
    var upcomingTime: Int? = 10

    /**
     * Starts at -1; addNoteUrl and addDoubtUrl start empty and are never null.
     */
    @k_2(name = "layout_handler_type")
    var layoutHandlerType: Int = -1

    @k_2(name = "feedback")
    var streamFeedback: StreamFeedback? = null
    @k_2(name = "title")
    var titleText: String? = null
    @k_2(name = "subtitle")
    var subTitle: String? = null
    @k_2(name = "description")
    var descriptionText: String? = null
    @k_2(name = "streamurl")
    var streamUrl: String? = null
    @k_2(name = "notes")
    var notes: List<PlayerNotesModel>? = null
    @k_2(name = "doubts")
    var doubts: List<PlayerDoubtsModel>? = null
    @k_2(name = "chat")
    var chat: PlayerChatModel? = null

    @k_2(name = "addnoteurl")
    var addNoteUrl: String = ""

    @k_2(name = "adddoubturl")
    var addDoubtUrl: String = ""
}
