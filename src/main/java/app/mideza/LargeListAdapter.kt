/*
 * Builds rows from TorteRaContentItemModel entries, each with a Glide-loaded icon, a title and a
 * subtitle. onCreateViewHolder inflates the row layout and wraps six child views and the root in
 * an ItemOptionBinding, and throws if any is absent. onBindViewHolder reads the night-mode flag,
 * loads the icon with a matching placeholder, sets both texts and attaches a click listener. items
 * is read on every bind, so the list can be swapped through the public property.
 */
package app.mideza

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ItemClickListener
import app.binding.ItemOptionBinding
import com.bumptech.glide.Glide
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.tortera.TorteRaContentItemModel
import androidx.viewbinding.ViewBindings

/**
 * Shows TorteRaContentItemModel items as large list rows; a null or empty list gives zero
 * rows.
 */
class LargeListAdapter(
    var context: Context,
    var items: List<TorteRaContentItemModel>?
) : RecyclerView.Adapter<LargeListAdapter.LargeListViewHolder>() {

    class LargeListViewHolder(val binding: ItemOptionBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LargeListViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.recycler_item_skv_largelist, null, false)
        // Binds the row's views; the first missing one is reported by its resource name
        var missingId = R.id.cv_parent
        val card = ViewBindings.findChildViewById<CardView>(view, R.id.cv_parent)
        if (card != null) {
            missingId = R.id.iv_arrow
            val arrow = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_arrow)
            if (arrow != null) {
                missingId = R.id.iv_image
                val image = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_image)
                if (image != null) {
                    missingId = R.id.tv_main_text
                    val mainText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_main_text)
                    if (mainText != null) {
                        missingId = R.id.tv_sub_text
                        val subText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_sub_text)
                        if (subText != null) {
                            missingId = R.id.view
                            val divider = ViewBindings.findChildViewById<View>(view, R.id.view)
                            if (divider != null) {
                                // The root cast happens only once all six children exist. A root
                                // that is not a RelativeLayout fails with ClassCastException
                                // rather than the missing-view message.
                                return LargeListViewHolder(
                                    ItemOptionBinding(view as RelativeLayout, card, arrow, image, mainText, subText, divider)
                                )
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onBindViewHolder(holder: LargeListViewHolder, position: Int) {
        val viewHolder = holder
        try {
            val icon = items?.get(position)?.icon
            // The flag is read from the LoginPref file on every bind and defaults to false. A
            // change to it therefore shows on the next bind without recreating the adapter.
            val sharedPreferences = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
            sharedPreferences.edit()
            if (!sharedPreferences.getBoolean("nightmode", false)) {
                // Both branches load the same icon and differ only in the placeholder drawable.
                Glide.with(context)
                    .load(icon)
                    .placeholder(R.drawable.ic_image_placeholder)
                    .into(viewHolder.binding.icon)
            } else {
                Glide.with(context)
                    .load(icon)
                    .placeholder(R.drawable.ic_image_placeholder_night)
                    .into(viewHolder.binding.icon)
            }

            // Each lookup repeats the null-safe chain. A null list, item or field sets the text to
            // null, which a TextView shows as empty.
            viewHolder.binding.title.text = items?.get(position)?.title
            viewHolder.binding.value.text = items?.get(position)?.subtitle

            // The listener captures the position as it was at bind time. An exception earlier in
            // the block, such as a position past the end of the list, skips this line and leaves
            // whatever listener a previous bind attached.
            viewHolder.binding.card.setOnClickListener(ItemClickListener(this, position, 3))

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getItemCount(): Int {
        val items = items
        return if (items != null && items.isNotEmpty()) items.size else 0
    }
}
