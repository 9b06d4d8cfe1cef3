/*
 * Wrapper for a JSON body whose single response key holds the video list.
 */
package `in`.quaralix.prep.data.dto.playerview

data class VideoListBaseResponse(
    val response: VideoListModel
)
