package `in`.quaralix.prep.data.dto.alvenix

/**
 * A bundled word list or tips file: for word lists each entry is a list of word, URL-encoded
 * meaning and URL-encoded usage; for tips each entry is one URL-encoded HTML page.
 */
class AssertBaseModel : ArrayList<Any>()
