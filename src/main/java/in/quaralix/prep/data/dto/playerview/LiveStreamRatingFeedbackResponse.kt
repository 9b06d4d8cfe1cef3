/*
 * Holds one mutable NativeSuccessModel, with equality and copy from the data class.
 */
package `in`.quaralix.prep.data.dto.playerview

data class LiveStreamRatingFeedbackResponse(
    var liveStreamRatingFeedbackResponseModel: NativeSuccessModel
)
