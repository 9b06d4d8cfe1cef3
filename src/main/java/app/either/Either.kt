package app.either

/** Two-value result. [fold] collapses to a single [T]. */
sealed class Either<out L, out R> {
    data class Left<out L>(val a: L) : Either<L, Nothing>()
    data class Right<out R>(val b: R) : Either<Nothing, R>()

    /**
     * Exhaustive over both sealed subclasses, so no else branch is needed.
     */
    fun <T> fold(onLeft: (L) -> T, onRight: (R) -> T): T = when (this) {
        is Left -> onLeft(a)
        is Right -> onRight(b)
    }
}
