package `in`.quaralix.prep.data.error

/** An error code and the message shown for it. */
class Error(val code: Int, val description: String)
