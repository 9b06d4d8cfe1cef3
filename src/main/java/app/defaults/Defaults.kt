/*
 * Keeps one shared, replaceable Counter, initially a new DefaultCounter, in a companion object.
 */
package app.defaults

class Defaults {
    companion object {
        var defaultCounter: Counter? = DefaultCounter()
    }
}
