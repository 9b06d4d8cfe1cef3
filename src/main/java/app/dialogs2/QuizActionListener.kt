package app.dialogs2

/**
 * Callbacks for quiz events; implementers must provide all six methods.
 */
interface QuizActionListener {
    fun onFlagChanged(flag: Boolean)
    fun onRangeSelected(from: Int, to: Int)
    fun onItemSelected(position: Int, userAnswer: String)
    fun onStateChanged(position: Int, state: Boolean)
    fun onNameChanged(name: String?)
    fun onReadMoreStateChanged(position: Int)
}
