/*
 * Holder keeping an IconRowBinding; its rootView is the item view.
 */
package viewholders

import androidx.recyclerview.widget.RecyclerView
import app.binding.IconRowBinding

class TileViewHolder (
     val binding:  IconRowBinding
    ) : RecyclerView.ViewHolder(binding.rootView)
