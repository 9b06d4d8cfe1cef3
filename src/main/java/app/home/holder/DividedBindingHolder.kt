/*
 * Keeps a RecyclerHeaderBinding and uses its root as the item view.
 */
package app.home.holder

import androidx.recyclerview.widget.RecyclerView
import app.binding.RecyclerHeaderBinding

class DividedBindingHolder(val binding: RecyclerHeaderBinding): RecyclerView.ViewHolder(binding.root)
