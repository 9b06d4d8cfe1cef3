/*
 * Keeps a ListContainerBinding, whose root must be a LinearLayout or the cast throws.
 */
package app.analytics.adapter

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.ListContainerBinding

class WrapHolder(val binding: ListContainerBinding) :
    RecyclerView.ViewHolder(binding.root as LinearLayout)
