/*
 * Immutable wrapper around one QuizModel; equality delegates to that model's equals.
 */
package `in`.quaralix.prep.obviren.data.models.zenranix

import `in`.quaralix.prep.obviren.data.models.QuizModel

data class QuizModelResponse(val quizModel: QuizModel)
