package `in`.quaralix.prep.data.dto.zone

/** The zone a banner names, by id. */
open class ZoneData {
    var id: String? = null
}
