package `in`.quaralix.prep.data.dto.zone

/** One tab of the zone screen. */
class ZoneObject(val url: String, val zoneName: String)
