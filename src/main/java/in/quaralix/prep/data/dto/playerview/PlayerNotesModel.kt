/*
 * Maps a note JSON object: position starts at 0 and every string starts empty.
 */
package `in`.quaralix.prep.data.dto.playerview

import com.squareup.moshi.Json

class PlayerNotesModel {
    @Json(name = "position")
    var position: Long = 0

    @Json(name = "content")
    var content: String = ""

    /**
     * Fed from the lowercase JSON key shortcontent.
     */
    @Json(name = "shortcontent")
    var shortContent: String = ""

    @Json(name = "deleteurl")
    var deleteUrl: String = ""

    @Json(name = "updateurl")
    var updateUrl: String = ""

    @Json(name = "created")
    var created: String = ""
}
