/*
 * Binds a fixed list of IglOverviewQualifierModel items into RecyclerView rows, each showing the
 * item's desc as text and its icon through Glide. onCreateViewHolder inflates the row layout and
 * builds a CardHeaderBinding from its two child views, and onBindViewHolder fills it. The
 * "nightmode" flag in the "LoginPref" preferences is read on every bind and picks the night or day
 * placeholder drawables.
 */
package app.adapter.click

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.CardHeaderBinding
import com.bumptech.glide.Glide
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.quavenor.IglOverviewQualifierModel

class OverviewDetailsAdapter(
    private val context: Context,
    itemList: List<IglOverviewQualifierModel>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items: List<IglOverviewQualifierModel> = itemList

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder comes from onCreateViewHolder, which only returns a DetailViewHolder, so
        // this cast holds for all rows.
        holder as DetailViewHolder
        holder.binding.labelText.text = items[position].desc
        val uri = items[position].icon
        // With no icon, any earlier load into the image view is cleared, so it shows nothing.
        if (uri != null) {
            val glide = Glide.with(context)
            val preferences = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
            preferences.edit()
            // A missing flag reads as false, so day placeholders are the default; the same image
            // is used while loading and on failure.
            if (preferences.getBoolean("nightmode", false)) {
                // icons named "ic_..." are local drawables, anything else is loaded as a URL
                if (uri.startsWith("ic_")) {
                    // getIdentifier turns the name into a drawable id in this app's package, so
                    // the icon string must match a drawable name exactly.
                    glide.load(context.resources.getIdentifier(uri, "drawable", context.packageName))
                        .placeholder(R.drawable.ic_image_placeholder_night)
                        .error(R.drawable.ic_image_placeholder_night).into(holder.binding.startButton as AppCompatImageView)
                } else {
                    glide.load(uri).placeholder(R.drawable.ic_image_placeholder_night)
                        .error(R.drawable.ic_image_placeholder_night).into(holder.binding.startButton as AppCompatImageView)
                }
            } else {
                if (uri.startsWith("ic_")) {
                    glide.load(context.resources.getIdentifier(uri, "drawable", context.packageName))
                        .placeholder(R.drawable.ic_image_placeholder)
                        .error(R.drawable.ic_image_placeholder).into(holder.binding.startButton as AppCompatImageView)
                } else {
                    glide.load(uri).placeholder(R.drawable.ic_image_placeholder)
                        .error(R.drawable.ic_image_placeholder).into(holder.binding.startButton as AppCompatImageView)
                }
            }
        } else {
            Glide.with(context).clear(holder.binding.startButton as AppCompatImageView)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // With a null parent, the XML root's layout_ attributes are not applied; RecyclerView
        // gives the row default layout params when it attaches it.
        val view = LayoutInflater.from(context).inflate(
            R.layout.recycler_item_edge_new_overview_details, null, false
        )
        // missingId is set to each ID just before it is looked up, so the thrown message names the
        // first view not found; if the image exists but the text does not, it names
        // tv_detail_text.
        var missingId = R.id.iv_detail_image
        val imageView = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_detail_image)
        if (imageView != null) {
            missingId = R.id.tv_detail_text
            val textView = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_detail_text)
            if (textView != null) {
                // The cast requires the layout root to be a RelativeLayout; any other root type
                // throws ClassCastException.
                val binding = CardHeaderBinding(view as RelativeLayout, imageView, textView)
                return DetailViewHolder(binding)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    inner class DetailViewHolder(val binding: CardHeaderBinding) : RecyclerView.ViewHolder(binding.root)
}
