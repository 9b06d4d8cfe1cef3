/*
 * Shows one table row per HomeTabItemData, with the title rendered from HTML and an image chosen
 * by the item's image string. onCreateViewHolder inflates the row, looks up its three child views
 * in order and builds a TableRowBinding, which ThumbRowHolder holds. onBindViewHolder sets the
 * title and loads the image through Glide. A string starting with "ic_" is loaded as a drawable
 * resource and any other value is passed to Glide as the model, with a night or day placeholder
 * taken from the "nightmode" preference. Finally the whole row is made to open the item through
 * HomeItemClickListener.
 */
package adapters

import android.content.Context
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TableRow
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.TableRowBinding
import com.bumptech.glide.Glide
import `in`.quaralix.prep.App
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.home.HomeTabItemData

/**
 * Adapter with one row per item and no cap. Each row shows the title as HTML and an image from a
 * drawable name or a URL. A tap on the row goes to HomeItemClickListener.
 */
class ThumbRowAdapter(
    private val context: Context,
    private val items: List<HomeTabItemData>?,
    type: String?,
    index: Int,
    zoneHeading: String,
    private val fragmentName: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Null or empty items give 0 rows, so binds only run when items is non-null, and the items!!
     * calls below rely on that.
     */
    override fun getItemCount(): Int {
        return if (items.isNullOrEmpty()) {
            0
        } else items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        // No parent is passed, so the root's layout_* attributes are not resolved against the
        // RecyclerView.
        val view = inflater.inflate(R.layout.recycler_item_feed_thumb_row, null, false)
        // Look up each child view; the first missing one is reported by its resource name
        var missingId = R.id.iv_category
        val image = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_category)
        if (image != null) {
            missingId = R.id.rl_parent
            val parentLayout = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.rl_parent)
            if (parentLayout != null) {
                missingId = R.id.tv_category
                val categoryText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_category)
                if (categoryText != null) {
                    // The root must be a TableRow; any other root type throws ClassCastException
                    // rather than the missing-view error.
                    val binding = TableRowBinding(view as TableRow, image, parentLayout, categoryText)
                    return ThumbRowHolder(binding)
                }
            }
        }
        // Reached only when a lookup returned null. missingId is set just before each lookup, so
        // if iv_category and rl_parent exist but tv_category does not, the message names
        // tv_category.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // This cast sits outside the try, so a holder of another type throws instead of being
        // logged.
        holder as ThumbRowHolder
        try {
            // Requires the application context to be App; otherwise the cast throws, is caught
            // below, and the rest of the row's bind is skipped.
            val app = context.applicationContext as App
            val title = items!![position].title
            // API 24 and up take the mode flag; older versions use the single-argument fromHtml.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                (holder.binding.third as android.widget.TextView).setText(Html.fromHtml(title, Html.FROM_HTML_MODE_LEGACY))
            } else {
                (holder.binding.third as android.widget.TextView).text = Html.fromHtml(title)
            }
            val icon = items!![position].image
            // As an example, "ic_exam" is resolved with getIdentifier as a drawable in this app's
            // package. Any other string, or null, goes to the else branch and is handed to Glide
            // as it is.
            if (icon != null && icon.startsWith("ic_")) {
                val pState = context.getSharedPreferences(
                    "LoginPref",
                    Context.MODE_PRIVATE
                )
                val editor = pState.edit()
                val isDarkModeOn = pState.getBoolean("nightmode", false)
                // The two branches differ only in the placeholder and error drawables, which are
                // picked from the "nightmode" flag read on every bind.
                if (isDarkModeOn) {
                    Glide.with(context)
                        .load(
                            context.resources.getIdentifier(
                                icon,
                                "drawable",
                                context.packageName
                            )
                        )
                        .placeholder(R.drawable.ic_image_placeholder_night)
                        .error(R.drawable.ic_image_placeholder_night)
                        .into(holder.binding.second as android.widget.ImageView)
                } else {
                    Glide.with(context)
                        .load(
                            context.resources.getIdentifier(
                                icon,
                                "drawable",
                                context.packageName
                            )
                        )
                        .placeholder(R.drawable.ic_image_placeholder)
                        .error(R.drawable.ic_image_placeholder)
                        .into(holder.binding.second as android.widget.ImageView)
                }
            } else {
                val pState = context.getSharedPreferences(
                    "LoginPref",
                    Context.MODE_PRIVATE
                )
                val editor = pState.edit()
                val isDarkModeOn = pState.getBoolean("nightmode", false)
                if (isDarkModeOn) {
                    Glide.with(context)
                        .load(icon)
                        .placeholder(R.drawable.ic_image_placeholder_night)
                        .error(R.drawable.ic_image_placeholder_night)
                        .into(holder.binding.second as android.widget.ImageView)
                } else {
                    Glide.with(context)
                        .load(icon)
                        .placeholder(R.drawable.ic_image_placeholder)
                        .error(R.drawable.ic_image_placeholder)
                        .into(holder.binding.second as android.widget.ImageView)
                }
            }
            // The item is fixed when the row is bound.
            holder.binding.root.setOnClickListener(HomeItemClickListener(context, items!![position], fragmentName, null))
        } catch (e: Exception) {
            // Any failure is printed and the remaining steps of this bind, including setting the
            // click listener, are skipped.
            e.printStackTrace()
        }
    }

    /**
     * Its item view is binding.root, the inflated TableRow.
     */
    class ThumbRowHolder(val binding: TableRowBinding) : RecyclerView.ViewHolder(binding.root)
}
