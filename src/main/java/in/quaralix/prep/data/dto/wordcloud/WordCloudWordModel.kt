package `in`.quaralix.prep.data.dto.wordcloud

/** One word of a month's word cloud and its weight (its frequency). */
class WordCloudWordModel(var text: String, var weight: Int)
