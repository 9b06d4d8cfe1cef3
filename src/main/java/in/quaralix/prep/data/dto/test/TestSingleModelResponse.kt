package `in`.quaralix.prep.data.dto.test

/** One test as the loader fetches it. */
class TestSingleModelResponse(val mockSingleExamDataResponse: TestResponseModel)
