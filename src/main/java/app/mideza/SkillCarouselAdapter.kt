/*
 * Builds carousel rows from TorteRaContentItemModel entries, each with a Glide-loaded image, a
 * title and a subtitle. onCreateViewHolder inflates the row layout and wraps its image, table row
 * and three text views in an ItemSummaryRowBinding, and throws if one is absent. onBindViewHolder
 * reads the night-mode flag, loads the image with a matching placeholder and sets the texts. It
 * then attaches a click listener outside the error handling.
 */
package app.mideza

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TableRow
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemSummaryRowBinding
import app.currentaffairs3.ActionClickListener
import com.bumptech.glide.Glide
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.tortera.TorteRaContentItemModel
import androidx.viewbinding.ViewBindings

/**
 * Shows TorteRaContentItemModel items as carousel rows; a null or empty list gives zero rows.
 */
class SkillCarouselAdapter(
    var context: Context,
    var items: List<TorteRaContentItemModel>?
) : RecyclerView.Adapter<SkillCarouselAdapter.CarouselViewHolder>() {

    class CarouselViewHolder(val binding: ItemSummaryRowBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CarouselViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.recycler_item_skv_carousel, null, false)
        // Binds the row's views; the first missing one is reported by its resource name
        var missingId = R.id.iv_image
        val image = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_image)
        if (image != null) {
            // The root is cast as soon as the image is found, so a root that is not a
            // RelativeLayout fails here with ClassCastException. root fills two slots in the
            // binding.
            val root = view as RelativeLayout
            missingId = R.id.tr_base_top
            val row = ViewBindings.findChildViewById<TableRow>(view, R.id.tr_base_top)
            if (row != null) {
                missingId = R.id.tv_details
                val details = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_details)
                if (details != null) {
                    missingId = R.id.tv_subtitle
                    val subtitle = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_subtitle)
                    if (subtitle != null) {
                        missingId = R.id.tv_title
                        val title = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_title)
                        if (title != null) {
                            return CarouselViewHolder(
                                ItemSummaryRowBinding(root, image, root, row, details, subtitle, title)
                            )
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onBindViewHolder(holder: CarouselViewHolder, position: Int) {
        val viewHolder = holder
        try {
            val img = items?.get(position)?.img
            // Night mode comes from the LoginPref flag, read fresh on each bind and false when
            // unset. It selects only the placeholder drawable.
            val sharedPreferences = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
            sharedPreferences.edit()
            if (!sharedPreferences.getBoolean("nightmode", false)) {
                Glide.with(context)
                    .load(img)
                    .placeholder(R.drawable.ic_image_placeholder)
                    .into(viewHolder.binding.icon)
            } else {
                Glide.with(context)
                    .load(img)
                    .placeholder(R.drawable.ic_image_placeholder_night)
                    .into(viewHolder.binding.icon)
            }
            // A null list or item yields null text, which a TextView shows as empty.
            viewHolder.binding.titleText.text = items?.get(position)?.title
            viewHolder.binding.valueText.text = items?.get(position)?.subtitle
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // This sits after the try block, so the listener is attached even when the image or text
        // binding threw. It captures the bind-time position.
        viewHolder.binding.contentLayout.setOnClickListener(ActionClickListener(this, position, 1))
    }

    override fun getItemCount(): Int {
        val items = items
        return if (items != null && items.isNotEmpty()) items.size else 0
    }
}
