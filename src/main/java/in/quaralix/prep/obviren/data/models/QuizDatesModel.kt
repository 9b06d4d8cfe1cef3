package `in`.quaralix.prep.obviren.data.models

/** The daily GK quiz dates as the server sends them (held by QuizDatesModelResponse). */
class QuizDatesModel
