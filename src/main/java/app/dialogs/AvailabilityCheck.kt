/*
 * Declares a single yes-or-no availability query for implementers to answer.
 */
package app.dialogs

interface AvailabilityCheck {
    fun isAvailable(): Boolean
}
