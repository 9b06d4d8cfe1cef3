/*
 * Binds each TorteRaBlockModel to one block row. The block's type string chooses the inner list's
 * direction and adapter, and its button list decides whether zero, one or two buttons show. Title
 * and subtitle views hide when blank. Clicks go to listener classes that receive this adapter
 * together with a position or the button list, each with a kind number.
 */
package app.mideza

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ListItemClickListener
import app.adapter.ResponseButtonClickListener
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.tortera.TorteRaBlockModel
import ui.listeners.ListClickListener

/**
 * The blocks of a skill-course landing page (TorteRaActivity), one row each: title, subtitle, the
 * block's list in the adapter its type names, and up to two buttons (the first opens buttons[0]'s
 * action, the second buttons[1]'s).
 */
class TorteRaAdapter(
    @JvmField val context: Context,
    @JvmField val items: List<TorteRaBlockModel>
) : RecyclerView.Adapter<TorteRaAdapter.BlockViewHolder>() {

    class BlockViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.tv_block_title)
        val subtitle: TextView = view.findViewById(R.id.tv_block_subtitle)
        val list: RecyclerView = view.findViewById(R.id.rv_block)
        val firstButton: Button = view.findViewById(R.id.btn_block_first)
        val secondButton: Button = view.findViewById(R.id.btn_block_second)
    }

    fun getContext(): Context = context

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        BlockViewHolder(LayoutInflater.from(context).inflate(R.layout.recycler_parent_torte_ra_block, parent, false))

    override fun onBindViewHolder(holder: BlockViewHolder, position: Int) {
        val block = items[position]
        // A tap on the block opens its content's action.
        holder.itemView.setOnClickListener(ListItemClickListener(this, position, 1))
        show(holder.title, block.title)
        show(holder.subtitle, block.subtitle)
        // Carousel and watchdemo blocks scroll sideways. Every other type, including an unknown
        // one, stacks vertically.
        val horizontal = block.type == "carousel" || block.type == "watchdemo"
        // The layout manager and adapter are replaced on every bind, since a recycled holder may
        // have shown a block of another type.
        holder.list.layoutManager = LinearLayoutManager(context, if (horizontal) RecyclerView.HORIZONTAL else RecyclerView.VERTICAL, false)
        // Nested scrolling is off for the inner list, so it takes no part in the outer list's
        // scrolling.
        holder.list.isNestedScrollingEnabled = false
        // An unrecognised type gets no adapter, so the inner list shows nothing. The categories
        // and features types fall back to empty lists when their data is absent.
        holder.list.adapter = when (block.type) {
            "carousel" -> SkillCarouselAdapter(context, block.items)
            "largelist" -> LargeListAdapter(context, block.items)
            "watchdemo" -> TorteRaDemoAdapter(context, block.items)
            "whyus" -> TorteRaWhyAdapter(context, block.items)
            "faq" -> FaqAdapter(context, block.faq)
            "categories" -> SkvCategoryAdapter(context, block.categories ?: emptyList())
            "features" -> SkvFeatureAdapter(context, block.pointers ?: emptyList())
            else -> null
        }
        // A missing button list counts as empty. With one button only the first shows, and with
        // three or more only the first two are used.
        val buttons = block.buttons ?: emptyList()
        // Both visibilities are set on every bind so a recycled row does not keep buttons from an
        // earlier block.
        holder.firstButton.visibility = if (buttons.isNotEmpty()) View.VISIBLE else View.GONE
        holder.secondButton.visibility = if (buttons.size > 1) View.VISIBLE else View.GONE
        if (buttons.isNotEmpty()) {
            holder.firstButton.text = buttons[0].title
            holder.firstButton.setOnClickListener(ResponseButtonClickListener(buttons, this, 2))
        }
        if (buttons.size > 1) {
            holder.secondButton.text = buttons[1].title
            // The second button uses a different listener class from the first; both are given the
            // whole button list and kind 2.
            holder.secondButton.setOnClickListener(ListClickListener(buttons, this, 2))
        }
    }

    private fun show(view: TextView, text: String?) {
        view.text = text
        // Null or blank text hides the view, though a blank string is still set as its text.
        view.visibility = if (text.isNullOrBlank()) View.GONE else View.VISIBLE
    }
}
