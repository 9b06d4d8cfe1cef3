package app.crop

/** Text helpers of the e-book rows. */
object StringUtils {
    /** A book's title is its file name without the extension ("Polity Notes.pdf" shows "Polity Notes"). */
    @JvmStatic
    fun titleFromFileName(fileName: String?): String = fileName?.substringBeforeLast('.') ?: ""

    /** The name a book is stored under: slashes become dashes, as the downloader saves it. */
    @JvmStatic
    fun sanitizeFileName(fileName: String?): String? = fileName?.replace("/", "-")
}
