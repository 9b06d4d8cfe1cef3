/*
 * Wraps an optional PodcastModel; readers must handle a null podcastModel.
 */
package `in`.quaralix.prep.data.dto.podcast

data class PodcastModelResponse(val podcastModel: PodcastModel?)
