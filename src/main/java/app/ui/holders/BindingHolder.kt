/*
 * ViewHolder that keeps an ItemFrameBinding and uses its getContainer view as the item root.
 */
package app.ui.holders

import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemFrameBinding

class BindingHolder(val binding: ItemFrameBinding) : RecyclerView.ViewHolder(binding.getContainer())
