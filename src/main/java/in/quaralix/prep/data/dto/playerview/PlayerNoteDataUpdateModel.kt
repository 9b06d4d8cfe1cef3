package `in`.quaralix.prep.data.dto.playerview

import bg.k_2

class PlayerNoteDataUpdateModel {
    /**
     * newNote is nullable, so a status can arrive without a note; check before use.
     */
    @k_2(name = "note")
    var newNote: PlayerNotesModel? = null

    @k_2(name = "status")
    var status: String = ""
}
