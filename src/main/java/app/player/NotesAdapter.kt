/*
 * Lists notes as rows that show an HTML-decoded short excerpt and a creation time, and passes taps
 * to onNoteAction. A tap on the edit icon calls it with true and the position, while a tap on the
 * row layout calls it with false, so the first argument tells editing apart from opening.
 */
package app.player

import android.content.Context
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.playerview.PlayerNotesModel

class NotesAdapter(
    val context: Context,
    val notesList: List<PlayerNotesModel>,
    var onNoteAction: (isEdit: Boolean, position: Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        // An empty list gives zero rows.
        if (notesList != null && !notesList.isEmpty()) {
            return notesList.size
        } else return 0
    }

    inner class NotesViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var rootLayout: RelativeLayout
        var contentView: AppCompatTextView
        var editIcon: AppCompatImageView
        var timeView: AppCompatTextView

        init {
            rootLayout = itemView.findViewById(R.id.rl_parent)
            contentView = itemView.findViewById(R.id.tv_content)
            editIcon = itemView.findViewById(R.id.iv_edit)
            timeView = itemView.findViewById(R.id.tv_time)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val notesHolder = holder as NotesViewHolder
        try {
            // The flag-taking Html.fromHtml is used from API 24; earlier versions use the
            // single-argument form.
            notesHolder.contentView.text =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Html.fromHtml(notesList[position].shortContent, Html.FROM_HTML_MODE_LEGACY)
                } else {
                    Html.fromHtml(notesList[position].shortContent)
                }
            // Both listeners capture position at bind time and are replaced on every bind, so a
            // recycled holder reports its new row.
            notesHolder.editIcon.setOnClickListener(View.OnClickListener { onNoteAction(true, position) })
            notesHolder.rootLayout.setOnClickListener(View.OnClickListener { onNoteAction(false, position) })

            // The time is written when created is non-null and cleared otherwise.
            if (notesList.get(position).created != null) {
                notesHolder.timeView.text = notesList.get(position).created
            } else {
                notesHolder.timeView.text = ""
            }
        } catch (e: Exception) {
            // Any failure during the bind is only logged, and the holder keeps its previous
            // content.
            e.printStackTrace()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflated against parent without attaching, so RecyclerView adds the view itself and the
        // root takes layout params suited to the parent.
        val view = LayoutInflater.from(context).inflate(R.layout.recycler_item_native_notes, parent, false)
        return NotesViewHolder(view)
    }
}
