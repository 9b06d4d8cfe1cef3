/*
 * Response wrapper holding one MockSingleExamDataModel under a single field.
 */
package `in`.quaralix.prep.data.dto.mocklanding.mocksingleexamdata

data class MockSingleExamDataModelResponse(val mockSingleExamDataResponse: MockSingleExamDataModel)
