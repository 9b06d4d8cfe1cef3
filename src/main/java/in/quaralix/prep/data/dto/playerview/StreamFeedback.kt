package `in`.quaralix.prep.data.dto.playerview

import bg.k_2

/**
 * Every field is nullable; triggercommentBox alone starts at 0 instead of null.
 */
class StreamFeedback {

    @k_2 (name = "rating")
    var feedbackRatingList : List<Int>? = null

    @k_2 (name = "messages")
    var feedbackTitleList : List<String>? = null

    @k_2 (name = "addfeedbackurl")
    var addFeedbackUrl : String? = null

    @k_2 (name = "triggercomment")
    var triggercommentBox : Int? = 0


}
