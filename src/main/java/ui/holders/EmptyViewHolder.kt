/*
 * RecyclerView holder using a DummyItemBinding's rootView without keeping the binding.
 */
package ui.holders

import androidx.recyclerview.widget.RecyclerView
import app.binding.DummyItemBinding

class EmptyViewHolder(binding: DummyItemBinding) : RecyclerView.ViewHolder(binding.rootView) {

}
