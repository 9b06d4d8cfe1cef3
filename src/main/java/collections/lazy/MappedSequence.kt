/*
 * Lazily applies transform to each source item, once per next() call. hasNext() simply defers to
 * the source iterator.
 */
package collections.lazy

class MappedSequence<T, R>(
    private val source: Sequence<T>,
    private val transform: (T) -> R,
) : Sequence<R> {

    override fun iterator(): Iterator<R> = object : Iterator<R> {
        private val iterator = source.iterator()

        override fun hasNext(): Boolean = iterator.hasNext()
        override fun next(): R = transform(iterator.next())
    }
}
