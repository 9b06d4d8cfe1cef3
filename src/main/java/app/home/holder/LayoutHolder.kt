/*
 * Keeps a TextRowBinding; its root must be a RelativeLayout or construction throws.
 */
package app.home.holder

import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.TextRowBinding

class LayoutHolder(val binding: TextRowBinding) : RecyclerView.ViewHolder(binding.root as RelativeLayout)
