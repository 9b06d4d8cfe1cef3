package app.clicks

import android.view.View
import `in`.quaralix.prep.obviren.ui.component.ebooks.DownloadEbooks

/** Click listener shared by several screens; kind selects the target type and the action. */
class ViewClickHandler(@JvmField val target: Any, @JvmField val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            // The e-books screen's try-again layer loads the section again.
            0 -> with(target as DownloadEbooks) {
                intent?.extras?.getString("_EXTRA_SECTION")?.let { loadEbooks(it) }
            }
        }
    }
}
