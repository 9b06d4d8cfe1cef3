package collections.lazy

import java.util.NoSuchElementException

/**
 * Lazy view of source: items are pulled and tested only when hasNext or next asks for them.
 */
class FilteredSequence<T>(
    private val source: Sequence<T>,
    private val predicate: (T) -> Boolean,
) : Sequence<T> {

    override fun iterator(): Iterator<T> = object : Iterator<T> {

        private val iterator = source.iterator()
        private var nextItem: T? = null
        // -1: not yet computed, 0: no more items, 1: nextItem is ready
        private var state = -1

        // Items that do not match the predicate are skipped until a match or the end of source.
        private fun advance() {
            while (iterator.hasNext()) {
                val value = iterator.next()
                if (predicate(value)) {
                    nextItem = value
                    state = 1
                    return
                }
            }
            state = 0
        }

        override fun hasNext(): Boolean {
            // Repeated hasNext calls reuse the buffered item instead of pulling another from
            // source.
            if (state == -1) advance()
            return state == 1
        }

        override fun next(): T {
            if (state == -1) advance()
            // State 0 is terminal because advance only runs from -1, so source is never read
            // again.
            if (state == 0) throw NoSuchElementException()
            @Suppress("UNCHECKED_CAST")
            val result = nextItem as T
            // Resetting to -1 makes the following call pull a fresh item.
            nextItem = null
            state = -1
            return result
        }
    }
}
