/*
 * Two stroke end styles are defined: ROUND and BUTT.
 */
package app.ui.stroke

enum class CapStyle {
    ROUND, BUTT
}
