/*
 * Holds the keyboard height in pixels as a mutable value.
 */
package `in`.quaralix.prep.data.dto.playerview

data class KeyboardStatus(
    var keyboardHeightInPx: Int
)
