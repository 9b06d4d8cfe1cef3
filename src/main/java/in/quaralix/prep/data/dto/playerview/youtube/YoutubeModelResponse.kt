package `in`.quaralix.prep.data.dto.playerview.youtube

/**
 * Wraps one YoutubeModel, as the other player responses wrap theirs.
 */
data class YoutubeModelResponse(var youtubeModelResponse: YoutubeModel)
