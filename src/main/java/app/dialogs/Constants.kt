package app.dialogs

/** The letters the word lists are paged by. */
object Constants {
    @JvmField
    val All_APHABETS = ('A'..'Z').toList()
}
