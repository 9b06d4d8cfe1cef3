package `in`.quaralix.prep.data.dto.test

/** A question-error report: which question of which test, the user's text and where to send it. */
class PostError(val qid: String?, val course: String?, val edesc: String?, val reportUrl: String?)
