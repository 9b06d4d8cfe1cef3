package `in`.quaralix.prep.data.dto.galnetec

/** The free e-books list: its filters and its books by category. */
data class FreeEbooksModelResponse(val freeEbooksModel: FreeEbooksModel)
