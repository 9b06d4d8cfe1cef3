/*
 * Single-flag value object; closeLayer stays mutable after creation.
 */
package `in`.quaralix.prep.data.dto.playerview

data class CloseChatLayer(
    var closeLayer: Boolean
)
