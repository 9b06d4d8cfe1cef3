/*
 * A marker callback type, contravariant in T, that declares no members.
 */
package app.callback

interface Callback<in T> {
}
