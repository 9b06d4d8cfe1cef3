package adapters

import android.content.Intent
import android.view.View
import app.velbevik.VelbeVikAdapter
import `in`.quaralix.prep.ui.component.lesson.OfflineWebViewLoaderActivity

/** Click on a row of a list; kind 1 opens a saved note of the notes list in the offline reader. */
class NoteOpenListener(val adapter: Any, val position: Int, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            1 -> with(adapter as VelbeVikAdapter) {
                context.startActivity(
                    Intent(context, OfflineWebViewLoaderActivity::class.java)
                        .putExtra("filepath", notes[position].absolutePath)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
            }
        }
    }
}
