/*
 * ViewHolder rooted at the EdgeMockListBinding root. It does not keep the binding.
 */
package app.ui.holders

import androidx.recyclerview.widget.RecyclerView
import app.binding.EdgeMockListBinding

class LayoutHolder(binding: EdgeMockListBinding) : RecyclerView.ViewHolder(binding.getRoot())
