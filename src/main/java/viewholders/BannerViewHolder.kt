/*
 * Holder keeping a TestimonialBinding, with its root as the item view.
 */
package viewholders

import androidx.recyclerview.widget.RecyclerView
import app.binding.TestimonialBinding

class BannerViewHolder (val binding: TestimonialBinding) : RecyclerView.ViewHolder(binding.root) {
}
