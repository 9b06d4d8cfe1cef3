package `in`.quaralix.prep.data.dto.brinerex.record

/** One question to answer aloud. */
class Question(val qid: String?, val question: String?)
