/*
 * Live stream state read from JSON: doubt state, message, layout values, feedback, title texts,
 * stream URL, notes, doubts, chat and the URLs for adding notes and doubts. Property initializers
 * supply the defaults whenever a key is absent.
 */
package `in`.quaralix.prep.data.dto.playerview

import com.squareup.moshi.Json

class LiveStreamData {
    @Json(name = "doubtstate")
    var doubtstate: String = ""

    @Json(name = "message")
    var message: String = ""

    //set offset to 0
    @Json(name = "offset")
    var offset: Int? = 0

    /**
     * Defaults to 0.65 when absent; the type is nullable, so an explicit JSON null replaces the
     * default.
     */
    @Json(name = "videoratio")
    var videoRatio: Float? = 0.65F

    @Json(name = "dt")
    var upcomingTime: Int? = 10

    /**
     * Keeps -1 when the key is missing from the JSON.
     */
    @Json(name = "layout_handler_type")
    var layoutHandlerType: Int = -1

    @Json(name = "feedback")
    var streamFeedback: StreamFeedback? = null
    @Json(name = "title")
    var titleText: String? = null
    @Json(name = "subtitle")
    var subTitle: String? = null
    @Json(name = "description")
    var descriptionText: String? = null
    @Json(name = "streamurl")
    var streamUrl: String? = null
    @Json(name = "notes")
    var notes: List<PlayerNotesModel>? = null
    @Json(name = "doubts")
    var doubts: List<PlayerDoubtsModel>? = null
    @Json(name = "chat")
    var chat: PlayerChatModel? = null

    @Json(name = "addnoteurl")
    var addNoteUrl: String = ""

    @Json(name = "adddoubturl")
    var addDoubtUrl: String = ""
}
