/*
 * Data class holding a single read-only NativePlayerItem named response.
 */
package `in`.quaralix.prep.data.dto.playerview

data class NativePlayerResponse(
    val response: NativePlayerItem
)
