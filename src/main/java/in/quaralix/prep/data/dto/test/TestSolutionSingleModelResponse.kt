package `in`.quaralix.prep.data.dto.test

/** A test's solutions as the solution screen fetches them. */
class TestSolutionSingleModelResponse(val mockSingleExamDataResponse: TestResponseModel)
