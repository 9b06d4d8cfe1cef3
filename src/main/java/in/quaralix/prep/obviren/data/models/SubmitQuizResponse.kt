package `in`.quaralix.prep.obviren.data.models

/** The server's answer to a submitted daily GK quiz (held by SubmitQuizModelResponse). */
class SubmitQuizResponse
