/*
 * Holds one mutable PlayerNewMessagesModel inside a data class wrapper.
 */
package `in`.quaralix.prep.data.dto.playerview

data class PlayerNewMessagesResponse(
    var playerNewMessagesResponse: PlayerNewMessagesModel
)
