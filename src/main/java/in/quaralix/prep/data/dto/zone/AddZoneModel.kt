package `in`.quaralix.prep.data.dto.zone

/**
 * A zone that a list item asks to open or add: its URL and name (zone rows), or a quiz banner's
 * id with the component to open.
 */
data class AddZoneModel(var zoneUrl: String? = null, var zone: String? = null) {
    var isQuiz: Boolean = false
    var componentIndex: Int = 0
}
