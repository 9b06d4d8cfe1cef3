package `in`.quaralix.prep.obviren.data.models.ebooks

/**
 * One e-book of a section: the title shown (HTML) and the book name its download is asked by.
 */
class EbookFiles {
    var titletext: String? = null
    var bookname: String? = null
}
