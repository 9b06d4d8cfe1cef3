/*
 * Holds one mutable PlayerNoteDataUpdateModel inside a data class wrapper.
 */
package `in`.quaralix.prep.data.dto.playerview

data class PlayerNoteDataUpdateResponse(
    var playerNoteDataUpdateResponse: PlayerNoteDataUpdateModel
)
