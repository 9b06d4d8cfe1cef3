package `in`.quaralix.prep.data.dto.zone

/**
 * A tapped zone link: the zone's url and name, or, for a quiz banner, a ZoneData with the quiz id
 * (isQuiz) and the component it sits in.
 */
class AddZoneModel(var zoneUrl: String? = null, var zone: Any? = null) {
    var isQuiz = false
    var componentIndex = 0
}

class ZoneData {
    var id: String? = null
}

/** One tab of the zone screen. */
class ZoneObject(val url: String, val zoneName: String)
