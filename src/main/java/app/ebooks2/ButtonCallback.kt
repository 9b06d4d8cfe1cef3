package app.ebooks2

import android.view.View

/**
 * The download icon of an e-book row (kind 0): an idle row (status 0 or 3) downloads the book, a
 * downloaded one (status 2) asks whether to download it again. A row that is downloading does nothing.
 */
class ButtonCallback(private val adapter: EbookListAdapter, private val position: Int, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        if (kind != 0) return
        val book = adapter.ebooks[position]
        val url = book.url ?: return
        val name = book.fileName ?: return
        when (book.status) {
            0, 3 -> adapter.downloadFile(url, name)
            2 -> adapter.showRestartDialog(v.context, "Download this e-book again?", url, name)
        }
    }
}
