package `in`.quaralix.prep.data.dto.tortera

/** A button of a skill-course block: its label and the action (NavigationController JSON) it opens. */
class TorteRaContentButtonsModel(
    val title: String?,
    val action: Any?
)
