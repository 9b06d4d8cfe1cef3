package `in`.quaralix.prep.data.manipulation

/**
 * A tapped lesson or test tile of a home tab: mode 0 is the grid and 1 the flat list, type 1 the
 * lessons and any other the tests, position the tile's index in that list.
 */
class SelectedModule(val mode: Int, val type: Int, val position: Int)
