/*
 * A contract to schedule work at a Date, with a hint and a once flag.
 */
package app.callback

import java.util.Date

interface Scheduler {
    fun scheduleAt (hint: Int, time : Date, once : Boolean)
}
