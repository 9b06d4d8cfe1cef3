/*
 * ViewHolder that keeps a MultiItemBinding and uses its getRootLayout view as the item root.
 */
package app.ui.holders

import androidx.recyclerview.widget.RecyclerView
import app.binding.MultiItemBinding

class CardHolder(val binding: MultiItemBinding) : RecyclerView.ViewHolder(binding.getRootLayout())
