/*
 * Keeps an EdgeMockListBinding, whose root must be a RelativeLayout or the cast throws.
 */
package app.analytics.adapter

import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.EdgeMockListBinding

class BlockHolder(val binding: EdgeMockListBinding) :
    RecyclerView.ViewHolder(binding.root as RelativeLayout)
