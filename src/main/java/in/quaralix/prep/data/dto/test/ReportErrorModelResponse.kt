package `in`.quaralix.prep.data.dto.test

/** The answer to a question-error report; the test screen only keeps it in its view model. */
class ReportErrorModelResponse
