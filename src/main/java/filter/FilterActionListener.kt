package filter

/** The solution screen's filter drawer: a filter cleared or closed, an answer changed, a question reported. */
interface FilterActionListener {
    fun onFilterCleared(filterCleared: Boolean, comingFrom: String)
    fun onAnswerChanged(position: Int, selectedAnswer: String, isIndexShift: Boolean)
    fun onFilterClosed()
    fun onQuestionReported(qpos: Int)
}
