package app.answers

/**
 * The test screen's record of the answers, kept by the host activity of the question pages:
 * selections, typed answers, when each question is seen and left, and its expanded state.
 */
interface AnswerRecorder {
    fun recordSelection(questionIndex: Int, option: Int)
    fun recordAnswer(questionIndex: Int, answer: String?, submitted: Boolean)
    fun recordQuestionView(questionIndex: Int, key: String?)
    fun recordQuestionLeave(key: String?, questionIndex: Int)
    fun setExpanded(questionPosition: Int, expanded: Boolean)
}
