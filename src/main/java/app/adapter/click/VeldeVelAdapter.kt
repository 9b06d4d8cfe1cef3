package app.adapter.click

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.HorizontalListBinding
import `in`.quaralix.prep.data.dto.quavenor.IglSubjectTabItemsModel

/**
 * The blocks of an IGL subject tab shown inline (VeldeVelFragment), one row each: its title over
 * its rows. "explist" blocks list expandable rows of topics ([ExpListAdapter]); other blocks list
 * plain rows ([TodaysLiveClassAdapter]). The rows' clicks (PremiumItemClick, ActionItemClick)
 * reach onEvent.
 */
class VeldeVelAdapter(
    val context: Context,
    val items: List<IglSubjectTabItemsModel>,
    val onEvent: (Any) -> Unit
) : RecyclerView.Adapter<VeldeVelAdapter.BlockViewHolder>() {

    class BlockViewHolder(val binding: HorizontalListBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        BlockViewHolder(HorizontalListBinding.inflate(LayoutInflater.from(context)))

    override fun onBindViewHolder(holder: BlockViewHolder, position: Int) {
        val block = items[position]
        holder.binding.tvItemTitle.text = block.title
        holder.binding.tvItemTitle.visibility = if (block.title.isNullOrBlank()) View.GONE else View.VISIBLE
        val list = holder.binding.rvList as RecyclerView
        list.isNestedScrollingEnabled = false
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = if (block.type == "explist") {
            ExpListAdapter(context, block.items, onEvent)
        } else {
            TodaysLiveClassAdapter(context, block.items, onEvent)
        }
    }
}
