package `in`.quaralix.prep.obviren.data.models.eventbus

/** Posted when the quiz language changes: the index of the language version to show. */
class ChangeLanguage(val changeLanguage: Int)
