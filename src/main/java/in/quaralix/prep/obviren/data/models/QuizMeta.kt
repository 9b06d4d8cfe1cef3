package `in`.quaralix.prep.obviren.data.models

/** One line of a quiz summary: its label and its value. */
class QuizMeta {
    var nText: String? = null
    var nVal: String? = null
}
