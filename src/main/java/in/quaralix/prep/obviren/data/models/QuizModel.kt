package `in`.quaralix.prep.obviren.data.models

/** One daily GK quiz as the server sends it (held by QuizModelResponse). */
class QuizModel
