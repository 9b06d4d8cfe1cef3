package app

/** Told when a bar of a bar-graph row is tapped: the row and the bar within it. */
interface BarGraphSelectionListener {
    fun onSelectionChanged(position: Int, topperPosition: Int)
}
