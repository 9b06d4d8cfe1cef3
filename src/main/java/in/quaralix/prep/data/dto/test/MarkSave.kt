package `in`.quaralix.prep.data.dto.test

/** A question marked for review (or unmarked), sent to its page through the app's event flow. */
class MarkSave(val currentItem: Int, val isMarked: Boolean)
