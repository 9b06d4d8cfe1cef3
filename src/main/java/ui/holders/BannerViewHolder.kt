/*
 * RecyclerView holder keeping a NewsStatusBinding, using its rootView as the item.
 */
package ui.holders

import androidx.recyclerview.widget.RecyclerView
import app.binding.NewsStatusBinding

class BannerViewHolder(val binding:  NewsStatusBinding) : RecyclerView.ViewHolder(binding.rootView) {

}
