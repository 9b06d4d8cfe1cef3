/*
 * Response wrapper holding one MockExamsModel under a single field.
 */
package `in`.quaralix.prep.data.dto.mocklanding.mockexams

data class MockExamsModelResponse(
    val mockExamsResponse: MockExamsModel
)
