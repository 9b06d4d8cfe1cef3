/*
 * ViewHolder rooted at a RowBinding's root view, with the binding exposed as a property.
 */
package app.ui.rows

import androidx.recyclerview.widget.RecyclerView
import app.binding.RowBinding

class RowHolder constructor(binding: RowBinding) : RecyclerView.ViewHolder(binding.root) {

    val binding: RowBinding = binding
}
