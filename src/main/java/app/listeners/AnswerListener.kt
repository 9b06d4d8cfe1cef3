package app.listeners

/** Told when the typed answer of a fill-in question is submitted. */
interface AnswerListener {
    fun onAnswerSubmitted(answer: String)
}
