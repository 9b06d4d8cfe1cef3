package ui.holders

import androidx.recyclerview.widget.RecyclerView
import app.binding.NewsStatusBinding

/**
 * RecyclerView rejects this holder if binding.container already has a parent.
 */
class BannerViewHolder(val binding:  NewsStatusBinding) : RecyclerView.ViewHolder(binding.container as android.view.View) {

}
