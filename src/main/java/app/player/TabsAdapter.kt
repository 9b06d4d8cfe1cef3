/*
 * Shows a row of tab icons in which the tab at selectedPosition is tinted as selected and all
 * others are tinted grey. Each icon string is either the name of a bundled drawable, resolved to a
 * resource ID through getDrawableId, or a value Glide loads directly. Either way, Glide fills the
 * tab's image view using a day or night placeholder and error image chosen from the "nightmode"
 * flag in "LoginPref". setSelectedPosition changes the selected index and rebinds every row, so
 * the tint moves to the new tab.
 */
package app.player

import android.content.Context
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.binding.CustomNativeChatTabBinding
import com.bumptech.glide.load.engine.DiskCacheStrategy
import androidx.core.content.ContextCompat as AndroidCompat
import app.ratings.RelativeLayoutViewHolder
import app.text.StringUtils
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import `in`.quaralix.prep.R

class TabsAdapter(
    val context: Context,
    val iconList: List<String>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Starts at 0, the first tab. Assigning the field directly does not refresh any rows;
     * setSelectedPosition also calls notifyDataSetChanged.
     */
    @JvmField
    var selectedPosition = 0

    override fun getItemCount(): Int {
        if (iconList != null && !iconList.isEmpty()) {
            return iconList.size
        } else return 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast relies on onCreateViewHolder returning only RelativeLayoutViewHolder.
        val tabHolder = holder as RelativeLayoutViewHolder
        try {
            val iconName = iconList.get(position)

            // The selected and unselected branches load the image the same way and differ only in
            // the tint applied afterwards.
            if (position == selectedPosition) {
                // Names starting with "ic_" are bundled drawables, anything else is loaded as given
                if (StringUtils.startsWith(iconName, "ic_", false, 2)) {
                    val pref = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                    val editor = pref.edit()
                    val mode = pref.getBoolean("nightmode", false)
                    if (!mode) {
                        // The resource ID from getDrawableId is loaded; a name with no matching
                        // drawable yields ID 0.
                        Glide.with(context).load(getDrawableId(iconName))
                            .placeholder(R.drawable.ic_image_placeholder)
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .error(R.drawable.ic_image_placeholder)
                            .into(tabHolder.binding.iconView as AppCompatImageView)
                    } else {
                        Glide.with(context).load(getDrawableId(iconName))
                            .placeholder(R.drawable.ic_image_placeholder_night)
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .error(R.drawable.ic_image_placeholder_night)
                            .into(tabHolder.binding.iconView as AppCompatImageView)
                    }
                } else {
                    val pref = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                    val editor = pref.edit()
                    val mode = pref.getBoolean("nightmode", false)
                    if (!mode) {
                        // Values without the "ic_" prefix are passed to Glide's string load as
                        // they are, for example a URL or a file path.
                        Glide.with(context).load(iconName)
                            .placeholder(R.drawable.ic_image_placeholder)
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .error(R.drawable.ic_image_placeholder)
                            .into(tabHolder.binding.iconView as AppCompatImageView)
                    } else {
                        Glide.with(context).load(iconName)
                            .placeholder(R.drawable.ic_image_placeholder_night)
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .error(R.drawable.ic_image_placeholder_night)
                            .into(tabHolder.binding.iconView as AppCompatImageView)
                    }
                }

                // SRC_ATOP paints the color only where the image is opaque, so the icon keeps its
                // shape and takes the selected color. The filter stays on the view for whatever
                // Glide puts into it later.
                tabHolder.binding.iconView.setColorFilter(AndroidCompat.getColor(context, R.color.home_tab_selected_color), PorterDuff.Mode.SRC_ATOP)
            } else {
                if (StringUtils.startsWith(iconName, "ic_", false, 2)) {
                    val pref = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                    val editor = pref.edit()
                    val mode = pref.getBoolean("nightmode", false)
                    if (!mode) {
                        Glide.with(context).load(getDrawableId(iconName))
                            .placeholder(R.drawable.ic_image_placeholder)
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .error(R.drawable.ic_image_placeholder)
                            .into(tabHolder.binding.iconView as AppCompatImageView)
                    } else {
                        Glide.with(context).load(getDrawableId(iconName))
                            .placeholder(R.drawable.ic_image_placeholder_night)
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .error(R.drawable.ic_image_placeholder_night)
                            .into(tabHolder.binding.iconView as AppCompatImageView)
                    }
                } else {
                    val pref = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                    val editor = pref.edit()
                    val mode = pref.getBoolean("nightmode", false)
                    if (!mode) {
                        Glide.with(context).load(iconName)
                            .placeholder(R.drawable.ic_image_placeholder)
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .error(R.drawable.ic_image_placeholder)
                            .into(tabHolder.binding.iconView as AppCompatImageView)
                    } else {
                        Glide.with(context).load(iconName)
                            .placeholder(R.drawable.ic_image_placeholder_night)
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .error(R.drawable.ic_image_placeholder_night)
                            .into(tabHolder.binding.iconView as AppCompatImageView)
                    }
                }

                // Unselected tabs get progressbar_grey with the same mode. Every bind sets one of
                // the two filters, so a recycled view never keeps the other tint.
                tabHolder.binding.iconView.setColorFilter(AndroidCompat.getColor(context, R.color.progressbar_grey), PorterDuff.Mode.SRC_ATOP)
            }
        } catch (e: Exception) {
            // Failures during a bind are only logged.
            e.printStackTrace()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.custom_native_chat_tab, null, false)
        // A missing iv_tab aborts with a NullPointerException naming the resource, and the layout
        // root must be a RelativeLayout for the cast below to hold.
        val ivTab = ViewBindings.findChildViewById(view, R.id.iv_tab) as AppCompatImageView? ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.iv_tab)))
        val binding = CustomNativeChatTabBinding(view as RelativeLayout, ivTab, 0)
        return RelativeLayoutViewHolder(binding)
    }

    fun setSelectedPosition(selectedPosition: Int) {
        this.selectedPosition = selectedPosition
        // Rebinds every row rather than only the old and new positions, so both tints update in
        // one call.
        notifyDataSetChanged()
    }

    fun getDrawableId(icon: String): Int {
        // Looks up a drawable by name in the app's own package; getIdentifier returns 0 when no
        // such drawable exists.
        return context.resources.getIdentifier(icon, "drawable", context.packageName)
    }
}
