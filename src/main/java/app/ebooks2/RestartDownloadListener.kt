package app.ebooks2

import android.content.DialogInterface

/** The restart dialog's "Download": downloads the book again. */
class RestartDownloadListener(
    private val adapter: EbookListAdapter,
    private val downloadUrl: String,
    private val fileName: String
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        adapter.downloadFile(downloadUrl, fileName)
    }
}

/** The restart dialog's "Cancel": closes it. */
object CancelListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
