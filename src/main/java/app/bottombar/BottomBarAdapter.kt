/*
 * Renders bottom-bar tabs in a RecyclerView from a map whose insertion order gives the tab order.
 * Each key is a tab label, and its array holds the selected icon at index 0 and the unselected
 * icon at index 1. onCreateViewHolder inflates a row and wraps its views in a binding.
 * onBindViewHolder chooses the icon, tint and indicator by comparing the row with
 * selectedPosition, and setSelectedPosition changes that shared state and rebinds every row.
 */
package app.bottombar

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemInfoBinding
import app.bottombar.holders.BottomBarViewHolder
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import androidx.viewbinding.ViewBindings
import `in`.quaralix.prep.R

import com.bumptech.glide.load.engine.DiskCacheStrategy

class BottomBarAdapter(
    private val context: Context,
    private val bottombarMap: LinkedHashMap<String, Array<String>>,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Index of the highlighted tab, read by onBindViewHolder. Assigning it directly does not
     * redraw any rows, unlike setSelectedPosition.
     */
    @JvmField
    var selectedPosition = 0

    override fun getItemCount(): Int {
        // One row per key, so an empty map gives 0 rows and nothing is bound.
        return if (bottombarMap.isNotEmpty()) bottombarMap.keys.size else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast sits outside the try, so a holder of another type throws instead of being
        // logged.
        val view = holder as BottomBarViewHolder
        try {

            // elementAt walks the keys in insertion order, so position 2 is the third key added.
            val x = bottombarMap.keys.elementAt(position)
            // The key "Edge" is shown with the label "Courses", and every other key is shown as it
            // is.
            if(x?.toString().equals("Edge")) {
                view.binding.tvRecyclerText.text = "Courses"
            }else{
                view.binding.tvRecyclerText.text = x.toString()
            }

            if (position == selectedPosition) {
                view.binding.viewCreate.visibility = View.VISIBLE
                // Selected rows use index 0 of the key's array, and unselected rows use index 1.
                val v = bottombarMap[x]!![0]
                // Names with the "ic_" prefix are local drawables, anything else is loaded as a URL
                if (v.startsWith("ic_")) {
                    val sharedPreferences = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                    sharedPreferences.edit()
                    // The "nightmode" flag in "LoginPref" is false when absent. It only decides
                    // which placeholder Glide shows while the icon loads.
                    if (!sharedPreferences.getBoolean("nightmode", false)) {
                        Glide.with(context)
                            .load(getIconResId(v))
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.ic_image_placeholder)
                            .into(view.binding.ivLeft)
                    } else {
                        Glide.with(context)
                            .load(getIconResId(v))
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.ic_image_placeholder_night)
                            .into(view.binding.ivLeft)
                    }
                } else {
                    val sharedPreferences = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                    sharedPreferences.edit()
                    if (!sharedPreferences.getBoolean("nightmode", false)) {
                        Glide.with(context)
                            .load(v)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.ic_image_placeholder)
                            .into(view.binding.ivLeft)
                    } else {
                        Glide.with(context)
                            .load(v)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.ic_image_placeholder_night)
                            .into(view.binding.ivLeft)
                    }

                }

                // SRC_ATOP with the tab colour paints over the icon's opaque pixels, so any loaded
                // image shows in the selected colour.
                view.binding.tvRecyclerText.setTextColor(ContextCompat.getColor(context, R.color.home_tab_selected_color))
                view.binding.ivLeft.setColorFilter(ContextCompat.getColor(context, R.color.home_tab_selected_color), PorterDuff.Mode.SRC_ATOP)
            } else {
                // INVISIBLE rather than GONE keeps the indicator's space, so the row layout does
                // not shift when the selection moves.
                view.binding.viewCreate.visibility = View.INVISIBLE
                // An array with fewer than two entries throws here. The catch below logs it, and
                // the row keeps the label that was already set.
                val v = bottombarMap[x]!![1]

                if (v.startsWith("ic_")) {
                    val sharedPreferences = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                    sharedPreferences.edit()
                    if (!sharedPreferences.getBoolean("nightmode", false)) {
                        Glide.with(context)
                            .load(getIconResId(v))
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.ic_image_placeholder)
                            .into(view.binding.ivLeft)
                    } else {
                        Glide.with(context)
                            .load(getIconResId(v))
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.ic_image_placeholder_night)
                            .into(view.binding.ivLeft)
                    }
                } else {
                    val sharedPreferences = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                    sharedPreferences.edit()
                    if (!sharedPreferences.getBoolean("nightmode", false)) {
                        Glide.with(context)
                            .load(v)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.ic_image_placeholder)
                            .into(view.binding.ivLeft)
                    } else {
                        Glide.with(context)
                            .load(v)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.ic_image_placeholder_night)
                            .into(view.binding.ivLeft)
                    }

                }

                view.binding.tvRecyclerText.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.home_tab_color_normal
                    )
                )

                view.binding.ivLeft.setColorFilter(
                    ContextCompat.getColor(
                        context,
                        R.color.home_tab_color_normal
                    ), PorterDuff.Mode.SRC_ATOP
                )
            }

        } catch (e: Exception) {
            // A failure during binding is only printed, which leaves the row partly bound instead
            // of crashing the list.
            e.printStackTrace()

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)

        // Inflated with no parent, so the root element's layout parameters are not applied against
        // the RecyclerView.
        val view = inflater.inflate(
            R.layout.layout_bottombar, null, false
        )

        // Each required child is looked up by id, and a missing one throws NullPointerException
        // naming that id. The row therefore fails when it is created, not when it is bound.
        val iconView = ViewBindings.findChildViewById(view, R.id.nav_icon) as ImageView? ?: throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(R.id.nav_icon)}"
        )

        val infoText = ViewBindings.findChildViewById(view, R.id.nav_label) as TextView? ?: throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(R.id.nav_label)}"
        )

        // The root must be a LinearLayout. It is passed to the binding twice, alongside the icon,
        // label and indicator views.
        val container = view as LinearLayout

        val indicator = ViewBindings.findChildViewById<View>(view, R.id.top_indicator) ?: throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(R.id.top_indicator)}"
        )

        val binding =  ItemInfoBinding(container, iconView, infoText, container, indicator)

        return BottomBarViewHolder(
            binding
        )
    }

    @SuppressLint("DiscouragedApi")
    fun getIconResId(iconName: String): Int {
        // Looks up a drawable by name in the app's own package. Android returns 0 when no drawable
        // has that name.
        return context.resources.getIdentifier(iconName, "drawable", context.packageName)
    }

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        // Rebinds every row, so the old tab loses its highlight and the new tab gains it in one
        // pass.
        notifyDataSetChanged()
    }
}
