/*
 * Data class that wraps one EbookModel, which may be null, in ebookResponse.
 */
package `in`.quaralix.prep.obviren.data.models.ebooks

data class EbookResponse(val ebookResponse: EbookModel?)
