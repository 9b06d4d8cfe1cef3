/*
 * Keeps a ProfileItemBinding, with its root as a RecyclerView item view.
 */
package app.analytics.adapter

import androidx.recyclerview.widget.RecyclerView
import app.binding.ProfileItemBinding

class ProgressHolder(val binding: ProfileItemBinding) : RecyclerView.ViewHolder(binding.root)
