/*
 * Keeps an ItemCardBinding and uses its rootView as the item view.
 */
package app.analytics.adapter

import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemCardBinding

class StatHolder(val binding: ItemCardBinding) : RecyclerView.ViewHolder(binding.rootView)
