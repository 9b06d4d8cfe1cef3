/*
 * Keeps a ShowMoreBinding, with its root as a RecyclerView item view.
 */
package app.analytics.adapter

import androidx.recyclerview.widget.RecyclerView
import app.binding.ShowMoreBinding

class DetailHolder(val binding: ShowMoreBinding) :
    RecyclerView.ViewHolder(binding.root)
