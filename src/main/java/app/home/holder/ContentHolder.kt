/*
 * Keeps a ContainerBinding, whose asRelativeLayout() result serves as the item view.
 */
package app.home.holder

import androidx.recyclerview.widget.RecyclerView
import app.binding.ContainerBinding

class ContentHolder(val binding: ContainerBinding) : RecyclerView.ViewHolder(binding.asRelativeLayout())
