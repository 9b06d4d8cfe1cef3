package app.state

/** Whether the summary card shows a result (the quiz was taken). */
class ShowFlag {
    var show = false
}
