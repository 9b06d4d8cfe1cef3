package app.ui.quavenor

import android.text.Html
import android.view.View
import androidx.appcompat.app.AlertDialog
import `in`.quaralix.prep.data.dto.quavenor.IglTabContentItemModel

/** A blog page's read-more tap: shows the entry's full text in a dialog, titled by its name. */
class BlogReadMoreListener(
    private val fragment: BlogItemFragment,
    private val items: List<IglTabContentItemModel>,
    private val index: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val item = items.getOrNull(index) ?: return
        AlertDialog.Builder(fragment.requireContext())
            .setTitle(item.name)
            .setMessage(Html.fromHtml(item.fullText.ifBlank { item.desc }, Html.FROM_HTML_MODE_LEGACY))
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
