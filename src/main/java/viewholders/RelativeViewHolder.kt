/*
 * Uses the binding root, cast to RelativeLayout, as the item view; the binding itself is not kept.
 */
package viewholders

import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.FeedTempBinding

class RelativeViewHolder (binding: FeedTempBinding) : RecyclerView.ViewHolder(binding.root as RelativeLayout) {
}
