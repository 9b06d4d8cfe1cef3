/*
 * Holds a speed row's binding, using its root as the item view.
 */
package app.player

import androidx.recyclerview.widget.RecyclerView
import app.binding.RadioOptionBinding

class SpeedViewHolder(val binding: RadioOptionBinding) : RecyclerView.ViewHolder(binding.root) {
}
