package sharedclicks

import android.view.View
import `in`.quaralix.prep.obviren.ui.component.ebooks.DownloadEbooks

/**
 * Click listener shared by several screens; kind selects the target type and the action. INSTANCE
 * takes a click and does nothing with it.
 */
class SharedClickListener(@JvmField val target: Any?, @JvmField val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            // The e-books screen's refresh icon loads the section again.
            2 -> with(target as DownloadEbooks) {
                intent?.extras?.getString("_EXTRA_SECTION")?.let { loadEbooks(it) }
            }
        }
    }

    companion object {
        @JvmField
        val INSTANCE = SharedClickListener(null, -1)
    }
}
