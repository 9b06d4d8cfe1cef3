/*
 * Lists note files, showing each file name, decoded from URL form, in a card. The card's text and
 * background colors follow the night-mode flag stored in LoginPref. Tapping the card hands a
 * NoteOpenListener this adapter and the row position, and the delete icon gets a
 * NoteDeleteListener built the same way. Rows are built by hand from recycler_item_velbevik_row,
 * which must contain the card, the delete icon and the title view.
 */
package app.velbevik

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.binding.TableRowBinding
import app.eldeto.ui.NoteDeleteListener
import adapters.NoteOpenListener
import `in`.quaralix.prep.R
import java.io.File
import java.net.URLDecoder

class VelbeVikAdapter(
    val context: Context,
    val notes: List<File>,
    var clickListener: (File, Int) -> Unit
) : RecyclerView.Adapter<VelbeVikAdapter.OfflineNoteHolder>() {

    override fun getItemCount(): Int {
        // Same as notes.size; an empty list gives no rows.
        return if (notes.isEmpty()) 0 else notes.size
    }

    override fun onBindViewHolder(holder: OfflineNoteHolder, position: Int) {
        // A failure here is only logged, and the listeners below are still attached. A file name
        // with a malformed percent escape is shown as it is.
        try {
            val sharedPreferences = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
            sharedPreferences.edit()
            val nightMode = sharedPreferences.getBoolean("nightmode", false)

            if (!nightMode) {
                (holder.binding.third as AppCompatTextView).setTextColor(Color.parseColor("#3D4645"))
                (holder.binding.first as CardView).setCardBackgroundColor(Color.parseColor("#FFFFFF"))
            } else {
                (holder.binding.third as AppCompatTextView).setTextColor(Color.parseColor("#FFFFFF"))
                (holder.binding.first as CardView).setCardBackgroundColor(Color.parseColor("#404040"))
            }
            // Decoding turns plus signs and percent escapes into characters, so a file named
            // my+note%21 shows as "my note!".
            holder.binding.third.text = try { URLDecoder.decode(notes[position].name, "UTF-8") } catch (e: IllegalArgumentException) { notes[position].name }
        } catch (e: Exception) {
            try {
                e.printStackTrace()
            } catch (e1: Exception) {
                e1.printStackTrace()
                // Only if logging itself throws does the bind stop here, leaving the row with no
                // listeners.
                return
            }
        }

        // Kept in its own try, so a failing cast here is logged without undoing the text and
        // colors set above.
        try {
            (holder.binding.first as CardView).setOnClickListener(NoteOpenListener(this, position, 1))
            (holder.binding.second as AppCompatImageView).setOnClickListener(NoteDeleteListener(this, position, 1))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OfflineNoteHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.recycler_item_velbevik_row, null, false)
        // missingId moves to each view before its lookup, so the exception below names the first
        // absent view, checked in the order card, delete icon, title.
        var missingId = R.id.cv_container
        val container = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.cv_container) as CardView?
        if (container != null) {
            missingId = R.id.iv_delete
            val deleteIcon = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.iv_delete) as AppCompatImageView?
            if (deleteIcon != null) {
                missingId = R.id.tv_notes_title
                val titleText = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.tv_notes_title) as AppCompatTextView?
                if (titleText != null) {
                    // The inflated root must be a RelativeLayout, or this cast throws.
                    val viewBind = TableRowBinding(view as RelativeLayout, container, deleteIcon, titleText, 2)
                    return OfflineNoteHolder(viewBind)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * The item view is whatever the binding's getContent returns.
     */
    class OfflineNoteHolder(val binding: TableRowBinding) : RecyclerView.ViewHolder(binding.getContent())
}
