package items

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import `in`.quaralix.prep.ui.component.about.AboutActivity

/** The about page's phone tap (kind 1): the dialler opens on the number the view shows. */
class ItemClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            1 -> (target as AboutActivity).startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + (v as TextView).text)))
        }
    }
}
