package app.common

/** The playback rates the IVS player screen offers, as shown in its speed sheet. */
object VersionConstants {
    val VERSIONS = arrayOf("0.5", "0.75", "1.0", "1.25", "1.5", "2.0")
}
