package `in`.quaralix.prep.data.dto.playerview

import bg.k_2

class PlayerNotesModel {
    /**
     * Position is a Long defaulting to 0, the same type as OfflineNoteTime's field.
     */
    @k_2(name = "position")
    var position: Long = 0

    @k_2(name = "content")
    var content: String = ""

    @k_2(name = "shortcontent")
    var shortContent: String = ""

    @k_2(name = "deleteurl")
    var deleteUrl: String = ""

    @k_2(name = "updateurl")
    var updateUrl: String = ""

    @k_2(name = "created")
    var created: String = ""
}
