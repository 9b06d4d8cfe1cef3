/*
 * Wraps an AtomicInteger starting at zero, exposed through its public counter.
 */
package app.dialogs

import java.util.concurrent.atomic.AtomicInteger

class AtomicCounter(
    name: String
){
    val counter = AtomicInteger(0)
}
