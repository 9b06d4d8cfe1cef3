/*
 * Calls handler only for events not yet marked handled, then marks them.
 */
package events

import androidx.lifecycle.Observer

/**
 * An observer for the [SingleEvent] wrapper class.
 * */
class EventObserver<T>(
    private val handler: (T) -> Unit
) : Observer<SingleEvent<T>> {

    /**
     * Null content still marks the event handled, without calling handler.
     */
    override fun onChanged(event: SingleEvent<T>) {
        event
            .takeIf { !it.handled }
            ?.apply { handled = true }
            ?.content
            ?.let { handler(it) }
    }

}
