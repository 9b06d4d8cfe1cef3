package app.ratings

import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.CustomNativeChatTabBinding

/** ViewHolder holding a [CustomNativeChatTabBinding] row */
class RelativeLayoutViewHolder(val binding: CustomNativeChatTabBinding) :
    RecyclerView.ViewHolder(binding.rootLayout as RelativeLayout)
