package `in`.quaralix.prep.data.dto.test

/** The server's answer to a paused test; status "1" means the pause was saved. */
class TestPauseSingleResponse(val mockSinglePauseResponse: TestPauseModel?)

class TestPauseModel(val status: String?)
