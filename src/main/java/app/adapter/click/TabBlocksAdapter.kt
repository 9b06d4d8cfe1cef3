package app.adapter.click

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.binding.HorizontalListBinding
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.quavenor.IglTabBlocksModel
import `in`.quaralix.prep.data.dto.quavenor.IglTabContentItemModel
import `in`.quaralix.prep.data.manipulation.LargeDataHandler

/**
 * The blocks of an IGL top-level tab (QuaveNorHomeFragment), one row each: its title over its
 * items. Carousels ("videocarousel", "classcarousel", "imagecarousel", "videoquotes") scroll
 * sideways in an [EdgeAdapter]; "blog" pages through [BlogItemFragment]s (their items are kept in
 * LargeDataHandler.iglTabbedItemData); every other type lists down in an [EdgeContentAdapter].
 * The rows' clicks reach onEvent.
 */
class TabBlocksAdapter(
    val context: Context,
    val activity: FragmentActivity,
    val items: List<IglTabBlocksModel>,
    val onEvent: (Any) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class BlockViewHolder(val binding: HorizontalListBinding) : RecyclerView.ViewHolder(binding.root)

    class BlogViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.tv_item_title)
        val pager: ViewPager2 = view.findViewById(R.id.vp_blog)
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = if (items[position].type == "blog") BLOG else BLOCK

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == BLOG) {
            BlogViewHolder(LayoutInflater.from(context).inflate(R.layout.recycler_parent_edge_new_blog, parent, false))
        } else {
            BlockViewHolder(HorizontalListBinding.inflate(LayoutInflater.from(context)))
        }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val block = items[position]
        if (holder is BlogViewHolder) {
            showTitle(holder.title, block.title)
            val blogItems = (block.items ?: emptyList()).filterIsInstance<IglTabContentItemModel>().toMutableList()
            LargeDataHandler.getInstance()?.iglTabbedItemData = blogItems
            holder.pager.adapter = TopicPagerAdapter(activity, blogItems)
            return
        }
        holder as BlockViewHolder
        showTitle(holder.binding.tvItemTitle, block.title)
        val list = holder.binding.rvList as RecyclerView
        list.isNestedScrollingEnabled = false
        if (block.type in CAROUSELS) {
            list.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            list.adapter = EdgeAdapter(context, block.items as List<IglTabContentItemModel>?, block.type, onEvent)
        } else {
            list.layoutManager = LinearLayoutManager(context)
            list.adapter = EdgeContentAdapter(context, block.items, block.type, onEvent)
        }
    }

    private fun showTitle(view: TextView, title: String?) {
        view.text = title
        view.visibility = if (title.isNullOrBlank()) View.GONE else View.VISIBLE
    }

    companion object {
        const val BLOCK = 0
        const val BLOG = 1
        val CAROUSELS = setOf("videocarousel", "classcarousel", "imagecarousel", "videoquotes")
    }
}
