/*
 * Lists HomeTabItemData rows, capped by limit, each showing a heading and a description rendered
 * from HTML, plus an icon. onCreateViewHolder inflates the row layout, checks six child views in
 * order and builds a TextRowBinding wrapped in a LayoutHolder. onBindViewHolder writes or clears
 * each text and clears the icon when it is null. Otherwise it loads the icon through Glide, as a
 * drawable resource for names starting with "ic_" or as a model for anything else, with night or
 * day placeholders from the "nightmode" preference. Taps on the binding's fourth view go to
 * HomeItemClickListener with the item, fragmentName and clickListener.
 */
package adapters

import android.content.Context
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.TextRowBinding
import app.home.holder.LayoutHolder
import com.bumptech.glide.Glide
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.home.HomeTabItemData
import `in`.quaralix.prep.data.dto.zone.AddZoneModel

/**
 * Adapter over items, showing at most limit rows. Each row shows the heading and description as
 * HTML and an icon. A tap on the fourth view goes to HomeItemClickListener.
 */
class ZoneListAdapter(
    private val context: Context,
    private val items: List<HomeTabItemData>?,
    private val limit: Int,
    zoneHeading: String,
    private val fragmentName: String,
    var clickListener: (AddZoneModel?) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Null or empty items give 0 rows, which keeps the items!! calls in onBindViewHolder from ever
     * seeing null.
     */
    override fun getItemCount(): Int {
        if (items.isNullOrEmpty()) {
            return 0
        }
        // A limit of 0 means no cap. With 3 items, a limit of 0 or 5 gives 3 rows, and a limit of
        // 2 gives 2.
        return if (limit == 0 || limit > items.size) {
            items.size
        } else limit
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        // Inflated without a parent, so the root's layout_* attributes are not resolved against
        // the RecyclerView.
        val view = inflater.inflate(R.layout.recycler_item_feed_new_list_item, null, false)
        // Look up each child view; the first missing one is reported by its resource name
        var missingId = R.id.iv_image
        val image = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_image)
        if (image != null) {
            missingId = R.id.rl_arrow
            val arrowLayout = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.rl_arrow)
            if (arrowLayout != null) {
                missingId = R.id.rl_content
                val contentLayout = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.rl_content)
                if (contentLayout != null) {
                    missingId = R.id.rl_imagebase
                    val imageBaseLayout = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.rl_imagebase)
                    if (imageBaseLayout != null) {
                        // The root must be a RelativeLayout. This cast comes after the first four
                        // lookups, so a wrong root type throws ClassCastException only when those
                        // views exist.
                        val rootLayout = view as RelativeLayout
                        missingId = R.id.tv_test_name_sub_txt
                        val subText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_test_name_sub_txt)
                        if (subText != null) {
                            missingId = R.id.tv_test_name_txt
                            val nameText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_test_name_txt)
                            if (nameText != null) {
                                // rootLayout fills both the first and the sixth slot.
                                val binding = TextRowBinding(
                                    rootLayout,
                                    image,
                                    arrowLayout,
                                    contentLayout,
                                    imageBaseLayout,
                                    rootLayout,
                                    subText,
                                    nameText
                                )
                                return LayoutHolder(binding)
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, and missingId names that view. For example, it
        // is rl_content when iv_image and rl_arrow exist but rl_content does not.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // This cast sits outside the try, so a holder of another type throws instead of being
        // logged.
        holder as LayoutHolder
        try {
            // The caption and the label are each written or set to null on every bind, so a
            // recycled row never keeps the previous item's text.
            val caption = items!![position].heading
            // A null heading clears the caption.
            caption?.let {
                holder.binding.apply {
                    // API 24 and up pass FROM_HTML_MODE_LEGACY; older versions use the
                    // single-argument fromHtml.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        (this.caption as android.widget.TextView).setText(
                            Html.fromHtml(
                                it,
                                Html.FROM_HTML_MODE_LEGACY
                            )
                        )
                    } else {
                        (this.caption as android.widget.TextView).text = Html.fromHtml(it)

                    }
                }
            } ?: (holder.binding.caption as android.widget.TextView).setText(null)
            val label = items!![position].description
            // This follows the same pattern as the caption: a null description empties the label.
            label?.let {
                holder.binding.apply {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        (this.label as android.widget.TextView).setText(Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY))
                    } else {
                        (this.label as android.widget.TextView).text = Html.fromHtml(it)
                    }
                }
            } ?: (holder.binding.label as android.widget.TextView).setText(null)
            // As an example, "ic_notes" is resolved with getIdentifier as a drawable in this app's
            // package. Any other non-null string is loaded by Glide as a drawable model.
            val icon = items!![position].icon
            icon?.let {
                if (it.startsWith("ic_")) {
                    // The "nightmode" flag is read on each bind and only picks the placeholder and
                    // error drawables.
                    val pState = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                    val editor = pState.edit()
                    val isDarkModeOn = pState.getBoolean("nightmode", false)
                    if (isDarkModeOn) {
                        Glide.with(context)
                            .load(context.resources.getIdentifier(icon, "drawable", context.packageName))
                            .placeholder(R.drawable.ic_image_placeholder_night)
                            .error(R.drawable.ic_image_placeholder_night)
                            .into(holder.binding.icon as android.widget.ImageView)
                    } else {
                        Glide.with(context)
                            .load(context.resources.getIdentifier(icon, "drawable", context.packageName))
                            .placeholder(R.drawable.ic_image_placeholder)
                            .error(R.drawable.ic_image_placeholder)
                            .into(holder.binding.icon as android.widget.ImageView)
                    }
                } else {
                    val pState = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                    val editor = pState.edit()
                    val isDarkModeOn = pState.getBoolean("nightmode", false)
                    if (isDarkModeOn) {
                        Glide.with(context)
                            .asDrawable()
                            .load(icon)
                            .placeholder(R.drawable.ic_image_placeholder_night)
                            .error(R.drawable.ic_image_placeholder_night)
                            .into(holder.binding.icon as android.widget.ImageView)
                    } else {
                        Glide.with(context)
                            .asDrawable()
                            .load(icon)
                            .placeholder(R.drawable.ic_image_placeholder)
                            .error(R.drawable.ic_image_placeholder)
                            .into(holder.binding.icon as android.widget.ImageView)
                    }
                }
            } ?: run {
                // With no icon, the pending request is cancelled and the image removed, so the
                // recycled row does not show the earlier item's icon.
                Glide.with(context).clear(holder.binding.icon as android.widget.ImageView)
                holder.binding.icon.setImageDrawable(null)
            }

            (holder.binding.fourth as android.view.View).setOnClickListener(HomeItemClickListener(context, items!![position], fragmentName, clickListener))
        } catch (e: Exception) {
            // Failures, such as a cast on a view of another type, are printed and the rest of the
            // bind, including setting the click listener, is skipped.
            e.printStackTrace()
        }
    }
}
