package `in`.quaralix.prep.data.dto.wordcloud

/** One word of a month's word cloud and its weight (its frequency). */
class WordCloudWordModel(var text: String, var weight: Int) {
    /** The page of the word's cards (the third entry of its "wordfreq" row); null when the word has none. */
    var url: String? = null
}
