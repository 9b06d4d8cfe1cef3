/*
 * Keeps a ListFragmentBinding, with its root as a RecyclerView item view.
 */
package app.analytics.adapter

import androidx.recyclerview.widget.RecyclerView
import app.binding.ListFragmentBinding

class SummaryHolder(val binding: ListFragmentBinding) :
    RecyclerView.ViewHolder(binding.root)
