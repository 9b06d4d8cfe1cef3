package `in`.quaralix.prep.data.dto.clevertap

/** An analytics event posted on the event bus, named by eventName. */
class ClevertapInfo(val eventName: String?)
