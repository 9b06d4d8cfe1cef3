package `in`.quaralix.prep.data.dto.quavenor

/** A section's subject tabs, appended to the course page's pager. */
class IglSubjectsModel(val tabs: List<IglSubjectTabModel> = emptyList())
