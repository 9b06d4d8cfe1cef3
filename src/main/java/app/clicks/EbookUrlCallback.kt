package app.clicks

/** Gets the book name of the e-book row that was tapped. */
interface EbookUrlCallback : (String) -> Unit {
    fun onEbookUrl(url: String?)

    override fun invoke(url: String) = onEbookUrl(url)
}
