package `in`.quaralix.prep.data.dto.quavenor

/** A line under a video topic: an icon and its text. */
class IglSubjectVideoTopicItemQualifiers(
    val title: String = "",
    val icon: String = ""
)
