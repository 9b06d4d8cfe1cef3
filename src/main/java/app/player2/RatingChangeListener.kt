package app.player2

/** Told of each stream rating the user sets: the rating (1-based) and the question's index. */
interface RatingChangeListener {
    fun onRatingChanged(rating: Int?, index: Int?)
}
