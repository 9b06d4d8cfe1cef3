package `in`.quaralix.prep.data.dto.test

/** The server's answer to a submitted test: its status and score fields as sent. */
class TestSubmitSingleModelResponse(val testSubmitResponse: Map<String, Any?>)
