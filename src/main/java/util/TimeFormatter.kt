package util

/** Formats a player position in milliseconds as m:ss, or h:mm:ss from one hour on. */
object TimeFormatter {
    fun formatTime(millis: Long): String {
        val total = (if (millis < 0) 0 else millis) / 1000
        val h = total / 3600
        val m = total % 3600 / 60
        val s = total % 60
        return if (h > 0) "%d:%02d:%02d".format(h, m, s) else "%d:%02d".format(m, s)
    }
}
