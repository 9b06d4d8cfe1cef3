package util

/** Text helpers of the analysis cards. */
object DateUtils {
    /** The two parts one after the other, [first] first. */
    @JvmStatic
    fun join(first: String, second: String): String = first + second
}
