package app.eldeto.ui

import android.view.View
import app.velbevik.VelbeVikAdapter

/** Click on a row's delete icon; kind 1 hands the saved note and its row to the notes list. */
class NoteDeleteListener(val adapter: Any, val position: Int, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            1 -> with(adapter as VelbeVikAdapter) { clickListener(notes[position], position) }
        }
    }
}
