/*
 * Finishes HomeActivity on session-out; a payload that is not a SessionOut makes the cast throw.
 */
package `in`.quaralix.prep.ui.component.home

import `in`.quaralix.prep.data.eventbus.SessionOut

suspend fun HomeActivity.handleSessionOut(payload: Any?) {
    val sessionOut = payload as SessionOut
    finish()
}
