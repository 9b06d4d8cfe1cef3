/*
 * Keeps a WebPageBinding, with its root as a RecyclerView item view.
 */
package app.analytics.adapter

import androidx.recyclerview.widget.RecyclerView
import app.binding.WebPageBinding

class SectionHolder(val binding: WebPageBinding) : RecyclerView.ViewHolder(binding.root)
