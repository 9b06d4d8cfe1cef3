/*
 * Shows a nullable list of footer models as rows inflated from live3_footer_item. The list comes
 * from the constructor or from setItems, and notesList is the one field that getItemCount and
 * onBindViewHolder both read, so a null list yields zero rows. Each holder finds its three views
 * once, and each bind fills them and sets the row's click listener.
 */
package app.ui.listeners2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.home.LiveClassFooterModel

/**
 * The footer items of a live-class row (a strip, a list or the two-column "why" grid, as the
 * caller's layout manager lays them out): icon, title and subtitle; a tap follows the item's action.
 */
class LiveClassFooterAdapter(@JvmField val context: Context, notesList: List<LiveClassFooterModel>? = null) :
    RecyclerView.Adapter<LiveClassFooterAdapter.FooterHolder>() {

    @JvmField
    var notesList: List<LiveClassFooterModel>? = notesList

    /**
     * Replaces the whole list and redraws every row, with no diffing of old against new items.
     */
    fun setItems(items: List<LiveClassFooterModel>) {
        notesList = items
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = notesList?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FooterHolder =
        FooterHolder(LayoutInflater.from(context).inflate(R.layout.live3_footer_item, parent, false))

    override fun onBindViewHolder(holder: FooterHolder, position: Int) {
        val item = notesList?.get(position) ?: return
        holder.title.text = item.name ?: ""
        holder.subtitle.text = item.descOneText ?: ""
        // Null, empty or whitespace-only text hides the subtitle instead of leaving an empty line.
        holder.subtitle.visibility = if (item.descOneText.isNullOrBlank()) View.GONE else View.VISIBLE
        if (!item.imgUrl.isNullOrBlank()) {
            Glide.with(context).load(item.imgUrl).placeholder(R.drawable.ic_image_placeholder).into(holder.icon)
        } else {
            // Clearing cancels any pending load, so a recycled row does not keep the previous
            // item's icon.
            Glide.with(context).clear(holder.icon)
        }
        // A new listener on each bind, so it holds the position this row was last bound at.
        holder.itemView.setOnClickListener(ItemClickListener(this, position, 0))
    }

    class FooterHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: AppCompatImageView = view.findViewById(R.id.iv_footer_icon)
        val title: AppCompatTextView = view.findViewById(R.id.tv_footer_title)
        val subtitle: AppCompatTextView = view.findViewById(R.id.tv_footer_subtitle)
    }
}
