package app.notification.util

/** App-wide switches for the notification layouts. */
object AppFlags {
    /** Silent notifications show no big image. */
    @JvmStatic
    var isSilent = false
}
