package `in`.quaralix.prep.data.dto.test

/** The answer to a GK test request; the test screen only keeps it in its view model. */
class GkTestSingleModelResponse
