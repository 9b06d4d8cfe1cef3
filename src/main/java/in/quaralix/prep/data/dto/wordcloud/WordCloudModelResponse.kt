package `in`.quaralix.prep.data.dto.wordcloud

/** The month's word cloud as the server sends it. */
data class WordCloudModelResponse(val wordCloudModel: WordCloudModel)
