/*
 * Gives a counter whose count is set to three whenever an instance is constructed.
 */
package app.defaults

class DefaultCounter(integer: Int? = null) : Counter {
    var count: Int? = null
    init {
        count = 3
    }
}
