package player.quality

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.OptionItemBinding
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.playerview.elmevio.OptionDataItem
import kotlin.properties.Delegates

/**
 * Lists the player's quality options and marks the one flagged as default as the current choice.
 */
class QualityOptionAdapter(val callback: OnOptionClickListener, private val context: Context) : RecyclerView.Adapter<QualityOptionAdapter.OptionViewHolder>() {

    /**
     * Whenever we set the value of the items property, the dispatchUpdatesTo
     * function will be called and will trigger new recycling process
     * with the new items list.
     */
    var items: List<OptionDataItem> by Delegates.observable(emptyList()) { _, old, new ->
        DiffUtil.calculateDiff(OptionDiffCallback(old, new)).dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        // The default option gets the dark primary colour and a visible tick; others are black
        // with the tick INVISIBLE, so every row keeps the same layout.
        if(items[position].isDefault)
        {
            holder.binding.optionText.setTextColor(ContextCompat.getColor(context, R.color.primary_color_dark))
            holder.binding.selectedIndicatorImage.visibility = View.VISIBLE
        }
        else
        {
            holder.binding.optionText.setTextColor(Color.BLACK)
            holder.binding.selectedIndicatorImage.visibility = View.INVISIBLE
        }
        // Underscores are shown as spaces, so "720p_60" reads "720p 60".
        holder.binding.optionText.text = items[position].option.replace("_"," ")
        holder.binding.root.setOnClickListener {
            // Reports the row's current position in the adapter, not the one it had when bound.
            val currentPosition = holder.adapterPosition
            if (currentPosition != RecyclerView.NO_POSITION) {
                callback.onOptionSelected(currentPosition)
            }
        }
    }

    override fun onCreateViewHolder( parent: ViewGroup, viewType: Int): OptionViewHolder =
        OptionViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.selector_list_item, parent, false)
        )

    class OptionViewHolder(val binding: OptionItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * A callback that can be notified when a qualityoptions is clicked.
     */
    interface OnOptionClickListener {
        /**
         * Called when a qualityoptions is clicked. Provides the position of the qualityoptions that was clicked in
         * the adapter.
         */
        fun onOptionSelected(position: Int)
    }


    /**
     * Implementation of the [DiffUtil.Callback] class. It's responsible
     * to check for differences in the new list.
     */
    class OptionDiffCallback(private val old: List<OptionDataItem>, private val new: List<OptionDataItem>) : DiffUtil.Callback() {

        override fun areItemsTheSame(oldPosition: Int, newPosition: Int): Boolean {
            // Rows count as the same item when their option names match; a change in any other
            // field, such as isDefault, only rebinds that row.
            return old[oldPosition].option == new[newPosition].option
        }

        override fun areContentsTheSame(oldPosition: Int, newPosition: Int): Boolean {
            return old[oldPosition] == new[newPosition]
        }

        override fun getNewListSize(): Int = new.size

        override fun getOldListSize(): Int = old.size
    }
}
