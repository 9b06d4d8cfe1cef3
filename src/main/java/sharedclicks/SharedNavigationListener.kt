package sharedclicks

import android.view.View
import `in`.quaralix.prep.obviren.ui.component.ebooks.DownloadEbooks

/** Toolbar navigation listener shared by several screens; kind selects the target type. */
class SharedNavigationListener(@JvmField val target: Any, @JvmField val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            1 -> (target as DownloadEbooks).onBackPressed()
        }
    }
}
