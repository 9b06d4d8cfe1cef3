/*
 * Immutable wrapper around one QuizDatesModel; equality delegates to that model's equals.
 */
package `in`.quaralix.prep.obviren.data.models.zenranix

import `in`.quaralix.prep.obviren.data.models.QuizDatesModel

data class QuizDatesModelResponse(val quizDatesModel: QuizDatesModel)
