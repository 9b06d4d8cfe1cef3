/*
 * Keeps an ImageTextRowBinding2 and uses its rootLayout as the item view.
 */
package app.analytics.adapter

import androidx.recyclerview.widget.RecyclerView
import app.binding.ImageTextRowBinding2

class LegendHolder(val binding: ImageTextRowBinding2) : RecyclerView.ViewHolder(binding.rootLayout)
