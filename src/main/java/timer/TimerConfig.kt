package timer

/** The length of a test's countdown, in seconds. */
class TimerConfig private constructor(val seconds: Long) {

    class Builder(private val seconds: Long) {
        fun build() = TimerConfig(seconds)
    }
}
