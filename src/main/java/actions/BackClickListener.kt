package actions

import android.view.View
import `in`.quaralix.prep.ui.component.currentaffairs.CurrentAffairsActivity

/** Click dispatcher of several screens; kind picks the screen and its action. */
class BackClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            // The current-affairs error layer: hide it and load the dates again (as its
            // no-connection layer does).
            4 -> with(target as CurrentAffairsActivity) {
                binding.content.errorLayout.visibility = View.GONE
                refreshNews()
            }
        }
    }
}
