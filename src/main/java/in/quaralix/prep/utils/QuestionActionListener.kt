package `in`.quaralix.prep.utils

/**
 * What a solution page tells the screen that hosts it: an option picked, a question marked, the
 * section now shown, a section picked, a passage expanded or collapsed, a typed answer sent.
 */
interface QuestionActionListener {
    fun onOptionSelected(pos: Int, select_op: Int)
    fun onMarkChanged(pos: Int, isMarked: Boolean)
    fun onSectionTitleChanged(incoming_section: String, pos: Int)
    fun onSectionSelected(pos: Int)
    fun onExpandChanged(qpos: Int, b: Boolean)
    fun onAnswerSubmitted(position: Int, selected_ans: String)
}
