/*
 * Shows gauge entries as rows with an icon, a "title : " label and a value. Each row is inflated,
 * and its three child views are checked by id before being wrapped in an IconTextBinding held by a
 * ButtonViewHolder. On bind, the icon comes either from a drawable looked up by name in the app's
 * resources or from a URL. Glide loads it, with a placeholder chosen by the "nightmode" flag in
 * the "LoginPref" preferences.
 */
package analytics

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.analytics.GuageItemModel
import ui.holders.ButtonViewHolder
import app.binding.IconTextBinding
import androidx.viewbinding.ViewBindings

class GaugeAdapter(
        var context: Context,
        var items: List<GuageItemModel>?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Triggered when the view holder has to be created for guage items
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflated with no parent, so the layout_ attributes on the XML root are not applied to
        // the row.
        val view = LayoutInflater.from(context).inflate(R.layout.recycler_analytics_guage_item, null, false)
        // Id of the first required child view that could not be found
        var missingId = R.id.iv_guage_image
        // The lookups run in order: icon, title, value. missingId moves forward only after a view
        // is found, so a layout that has iv_guage_image but lacks tv_guage_text reports
        // tv_guage_text.
        val icon = ViewBindings.findChildViewById(view, R.id.iv_guage_image) as ImageView?
        if (icon != null) {
            missingId = R.id.tv_guage_text
            val title = ViewBindings.findChildViewById(view, R.id.tv_guage_text) as AppCompatTextView?
            if (title != null) {
                missingId = R.id.tv_guage_value
                val subtitle = ViewBindings.findChildViewById(view, R.id.tv_guage_value) as AppCompatTextView?
                if (subtitle != null) {
                    // The inflated root is cast to RelativeLayout, so the layout's root element
                    // must be one.
                    return ButtonViewHolder(IconTextBinding(view as RelativeLayout, icon, title, subtitle))
                }
            }
        }
        // Only reached when a required child is absent; the resource name of that id goes into the
        // message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Triggered when the view holder of guages is to bind the views with data
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // Holders of any other type are left untouched.
        if (holder is ButtonViewHolder) {
            val binding = holder.binding
            try {
                // A title "Speed" is shown as "Speed : ", followed by the value in the subtitle
                // view.
                binding.title.text = items!![position].title + " : "
                binding.subtitle.text = items!![position].value
                val url_or_name = items!![position].icon
                // Names starting with "ic_" are local drawables, anything else is loaded as a url
                if (app.text.StringUtils.startsWith(url_or_name, "ic_", false, 2)) {
                    // The night-mode flag only chooses between the night and day placeholder
                    // drawables; the image that is loaded is the same either way.
                    val sharedPreferences = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                    val editor = sharedPreferences.edit()
                    val status = sharedPreferences.getBoolean("nightmode", false)
                    if (status) {
                        // getIdentifier turns the name into a drawable resource id in this app's
                        // package, e.g. "ic_star" into the id of ic_star if that drawable exists,
                        // and 0 otherwise.
                        Glide.with(context).load(context.resources.getIdentifier(url_or_name, "drawable", context.packageName)).placeholder(R.drawable.ic_image_placeholder_night).dontAnimate().dontTransform().into(binding.icon)
                    } else {
                        Glide.with(context).load(context.resources.getIdentifier(url_or_name, "drawable", context.packageName)).placeholder(R.drawable.ic_image_placeholder).dontAnimate().dontTransform().into(binding.icon)
                    }

                } else {
                    val sharedPreferences = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                    val editor = sharedPreferences.edit()
                    val status = sharedPreferences.getBoolean("nightmode", false)
                    if (status) {
                        // Any other value is handed to Glide as a string model. The placeholder
                        // also serves as the error image if the load fails.
                        val builder = Glide.with(context).asDrawable().load(url_or_name)
                        builder.placeholder(R.drawable.ic_image_placeholder_night).error(R.drawable.ic_image_placeholder_night).dontAnimate().dontTransform().into(binding.icon)
                    } else {
                        val builder = Glide.with(context).asDrawable().load(url_or_name)
                        builder.placeholder(R.drawable.ic_image_placeholder).error(R.drawable.ic_image_placeholder).dontAnimate().dontTransform().into(binding.icon)
                    }
                }
            } catch (e: Exception) {
                // Failures, such as a null items list or an index out of range, are printed. The
                // row is left with whatever was set before the failure.
                e.printStackTrace()
            }
        }
    }

    /**
     * Triggered when an item is to be counted in the list
     *
     * @return Integer value of Item count
     */
    override fun getItemCount(): Int {
        // items must be non-null whenever RecyclerView asks for the count.
        return items!!.size
    }

}
