package `in`.quaralix.prep.obviren.data.models.ebooks

/**
 * A section's e-books, as DownloadEbooks lists them.
 */
class EbookModel {
    var files: List<EbookFiles> = emptyList()
}
