package `in`.quaralix.prep.data.dto.flashcards

/** One month's flash cards as the server sends them. */
data class FlashCardsDetailsModelResponse(val flashCardsModel: FlashCardsModel)
