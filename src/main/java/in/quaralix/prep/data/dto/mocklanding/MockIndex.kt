package `in`.quaralix.prep.data.dto.mocklanding

/** A tapped exam of a mock section list: its mock test's address and its name. */
class MockIndex(val url: String, val name: String)
