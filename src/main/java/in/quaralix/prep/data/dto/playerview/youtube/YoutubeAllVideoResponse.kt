/*
 * Wrapper whose response key holds the tabbed all-videos payload.
 */
package `in`.quaralix.prep.data.dto.playerview.youtube

data class YoutubeAllVideoResponse(
    val response : YoutubeAllVideosModel
)
