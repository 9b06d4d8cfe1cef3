package app.results

/** Holds the listener that a video list row reports to: a tap on a row, or a tap while the live badge blinks. */
class ResultDialog {
    interface ResultListener {
        fun onResult(result: Boolean)
        fun onCancel()
    }
}
