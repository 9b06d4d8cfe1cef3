package app.home.holder

import androidx.recyclerview.widget.RecyclerView
import databinding.SectionBinding

/**
 * The item view comes from binding.root(), a function call rather than a property.
 */
class SectionHolder(val binding: SectionBinding): RecyclerView.ViewHolder(binding.root())
