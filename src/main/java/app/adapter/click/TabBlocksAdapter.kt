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
import app.clicks2.AdapterClickListener
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.quavenor.IglTabBlocksModel
import `in`.quaralix.prep.data.dto.quavenor.IglTabContentItemModel
import `in`.quaralix.prep.data.manipulation.LargeDataHandler

/**
 * The blocks of an IGL top-level tab (QuaveNorHomeFragment), one row each: its title over its
 * items. Carousels ("videocarousel", "classcarousel", "imagecarousel", "videoquotes") scroll
 * sideways in an [EdgeAdapter]; "blog" pages through [BlogItemFragment]s (their items are kept in
 * LargeDataHandler.iglTabbedItemData); every other type lists down in an [EdgeContentAdapter]
 * (FAQ rows as they come, the others as content items).
 * The rows' clicks reach onEvent (list rows as the events AdapterClickListener makes of them).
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

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val block = items[position]
        if (holder is BlogViewHolder) {
            showTitle(holder.title, block.title)
            val blogItems = block.contentItems().toMutableList()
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
            list.adapter = EdgeAdapter(context, block.contentItems(), block.type, onEvent)
        } else {
            list.layoutManager = LinearLayoutManager(context)
            // A row hands its raw item over; AdapterClickListener turns it into the ClickableListItemClick
            // the fragment takes and hands that back to this listener, which passes it on.
            lateinit var rows: EdgeContentAdapter
            rows = EdgeContentAdapter(context, if (block.type == "faq") block.items else block.contentItems(), block.type) { item ->
                if (item is IglTabContentItemModel) AdapterClickListener(rows, rows.items!!.indexOf(item), 2).onClick(list) else onEvent(item)
            }
            list.adapter = rows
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
