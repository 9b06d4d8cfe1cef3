/*
 * A named session that can be reset.
 */
package app.callback

interface Session {
    fun getName (): String
    fun reset ()
}
