/*
 * RecyclerView holder for TwoTextBinding3; its container must be a RelativeLayout for the cast.
 */
package ui.holders

import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.TwoTextBinding3

class BannerCardViewHolder(val binding: TwoTextBinding3) : RecyclerView.ViewHolder(binding.container as RelativeLayout) {


}
