package app.sensor

/** A shake listener that is told of each shake over the threshold. */
interface ShakeHandler : ShakeDetector.ShakeListener {
    fun onShake()
}
