package `in`.quaralix.prep.data.dto.discuss

/** A call whose answer is one plain string. */
data class StringResponse(val stringvalue: String)
