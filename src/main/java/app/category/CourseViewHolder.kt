/*
 * Wraps one course row's ContainerBinding2; its root becomes the item view.
 */
package app.category

import androidx.recyclerview.widget.RecyclerView
import app.binding.ContainerBinding2

class CourseViewHolder(val binding: ContainerBinding2): RecyclerView.ViewHolder(binding.root)
