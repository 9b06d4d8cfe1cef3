package `in`.quaralix.prep.data.dto.tortera

/** The content of a skill-course list row: the action a tap opens. */
class TorteRaListContentModel(
    val action: Any?
)
