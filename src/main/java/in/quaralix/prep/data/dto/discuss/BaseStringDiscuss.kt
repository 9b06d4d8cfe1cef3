package `in`.quaralix.prep.data.dto.discuss

/** A discuss call answered with one string (a status or a message to show). */
class BaseStringDiscuss {
    var result: String? = null
}

data class BaseStringDiscussResponse(val baseStringDiscuss: BaseStringDiscuss)

/** A discuss call answered with a list of strings (a poll's new counts, notification ids). */
class BaseStringArrayDiscuss {
    var result: List<String>? = null
}

data class BaseStringArrayDiscussResponse(val baseStringArrayDiscuss: BaseStringArrayDiscuss)
