/*
 * Uses a RelativeLayoutBinding root as the item view but does not keep the binding.
 */
package app.analytics.adapter

import androidx.recyclerview.widget.RecyclerView
import app.binding.RelativeLayoutBinding

class NoteHolder(binding: RelativeLayoutBinding) : RecyclerView.ViewHolder(binding.root)
