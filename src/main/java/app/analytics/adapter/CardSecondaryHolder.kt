/*
 * Keeps a FaqHeaderBinding, with its root as a RecyclerView item view.
 */
package app.analytics.adapter

import androidx.recyclerview.widget.RecyclerView
import app.binding.FaqHeaderBinding

class CardSecondaryHolder(val binding: FaqHeaderBinding) : RecyclerView.ViewHolder(binding.root)
