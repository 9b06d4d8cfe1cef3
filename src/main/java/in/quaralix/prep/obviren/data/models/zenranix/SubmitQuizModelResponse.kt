/*
 * Immutable wrapper around one SubmitQuizResponse; equality delegates to its equals.
 */
package `in`.quaralix.prep.obviren.data.models.zenranix

import `in`.quaralix.prep.obviren.data.models.SubmitQuizResponse

data class SubmitQuizModelResponse(val submitQuizResponse: SubmitQuizResponse)
