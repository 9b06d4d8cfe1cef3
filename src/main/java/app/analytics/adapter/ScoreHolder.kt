/*
 * Keeps a ButtonGridBinding, with its root as a RecyclerView item view.
 */
package app.analytics.adapter

import androidx.recyclerview.widget.RecyclerView
import app.binding.ButtonGridBinding

class ScoreHolder(val binding: ButtonGridBinding) : RecyclerView.ViewHolder(binding.root)
