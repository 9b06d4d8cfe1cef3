package timer

/** The states the speed screen's countdown reports: the last seconds, and the end. */
enum class TimerState {
    TIME_ENDING,
    FINISHED
}
