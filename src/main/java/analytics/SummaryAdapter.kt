/*
 * Fills one row per AnalyticsSummaryItem with a title, a subtitle and an icon. When title2 is
 * non-empty, the title is built as HTML reading "title1/ title2" in theme-dependent colors, and
 * otherwise title1 is shown as plain text. The icon string either names a local drawable, looked
 * up by resource name, or is passed to Glide as a remote source. The "nightmode" flag in the
 * "LoginPref" preferences picks both the text colors and the placeholder images.
 * onCreateViewHolder inflates the row and throws, naming the first required child ID it cannot
 * find.
 */
package analytics

import android.content.Context
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.ListItemBinding2
import com.bumptech.glide.Glide
import ui.holders.DateViewHolder
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.analytics.AnalyticsSummaryItem
import app.text.StringUtils
import androidx.viewbinding.ViewBindings

class SummaryAdapter(
    var context: Context,
    var summaryItems: List<AnalyticsSummaryItem>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return summaryItems.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A holder of any other type is left unbound.
        if(holder is DateViewHolder) {
            // A null title2 and an empty title2 both end in the plain title1 branch.
            if (summaryItems[position].title2 != null) {
                if (summaryItems[position].title2!!.isNotEmpty()) {

                    var title = ""

                    val sharedPreferences = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                    sharedPreferences.edit()
                    val isNight = sharedPreferences.getBoolean("nightmode", false)

                    if(!isNight) {
                        // For example, title1 "Physics" and title2 "Mechanics" produce "Physics/
                        // Mechanics", with "Physics/" in #000000 and "Mechanics" in #454545. The
                        // values are inserted unescaped, so any '<' or '&' in them is parsed as
                        // markup.
                        title = "<font color=#000000>" + summaryItems[position].title1 + "/</font> " +
                                    "<font color=#454545>" + summaryItems[position].title2 + "</font>"
                    } else {
                        title = "<font color=#ffffff>" + summaryItems[position].title1 + "/</font> " +
                                    "<font color=#f5f5f5>" + summaryItems[position].title2 + "</font>"
                    }

                    // The overload that takes a flag exists only from API 24 (N), and older
                    // devices use the single-argument form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        holder.itemBinding.titleText.text = Html.fromHtml(title,
                            Html.FROM_HTML_MODE_COMPACT)
                    } else {
                        holder.itemBinding.titleText.text =  Html.fromHtml(title)
                    }
                }
                else{
                    // The title is plain text here, so no theme colors are applied to it.
                    holder.itemBinding.titleText.text = summaryItems[position].title1
                }
            }
            else{
                holder.itemBinding.titleText.text = summaryItems[position].title1
            }

            holder.itemBinding.subtitleText.text = summaryItems[position].subtitle

            // icons named "ic_..." are local drawables, anything else is loaded as a url
            if (StringUtils.startsWith(
                    summaryItems[position].icon,
                    "ic_",
                    false,
                    2
                )
            ) {

                // getIdentifier turns a name into a resource ID, for example "ic_chart" into the
                // ID of drawable ic_chart, and returns 0 when no such drawable exists.
                var imageurl = summaryItems[position].icon

                val sharedPreferences = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                sharedPreferences.edit()
                val isNight = sharedPreferences.getBoolean("nightmode", false)
                if(!isNight) {
                    // This local branch sets a placeholder but no error image, unlike the remote
                    // branch below.
                    Glide.with(context)
                        .load(context.resources.getIdentifier(imageurl, "drawable", context.packageName))
                        .placeholder(R.drawable.ic_image_placeholder)
                        .dontAnimate()
                        .dontTransform()
                        .into(holder.itemBinding.rootView as ImageView)
                } else {
                    Glide.with(context)
                        .load(context.resources.getIdentifier(imageurl, "drawable", context.packageName))
                        .placeholder(R.drawable.ic_image_placeholder_night)
                        .dontAnimate()
                        .dontTransform()
                        .into(holder.itemBinding.rootView as ImageView)
                }
            } else {
                var imageurl = summaryItems[position].icon
                val sharedPreferences = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                sharedPreferences.edit()
                val isNight = sharedPreferences.getBoolean("nightmode", false)
                if(!isNight) {
                    // The error image is the same as the placeholder, so a failed load looks like
                    // a load that never finished.
                    Glide.with(context)
                        .load(imageurl)
                        .placeholder(R.drawable.ic_image_placeholder)
                        .error(R.drawable.ic_image_placeholder)
                        .dontAnimate()
                        .dontTransform()
                        .into(holder.itemBinding.rootView as ImageView)
                } else {
                    Glide.with(context)
                        .load(imageurl)
                        .placeholder(R.drawable.ic_image_placeholder_night)
                        .error(R.drawable.ic_image_placeholder_night)
                        .dontAnimate()
                        .dontTransform()
                        .into(holder.itemBinding.rootView as ImageView)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // With a null parent, the layout_* attributes on the inflated root are not applied.
        var view = LayoutInflater.from(context).inflate(R.layout.analysis_summary_row, null, false)
        // missingId is updated before each lookup, so the exception below names the first absent
        // child. For example, a missing summary_title yields "Missing required view with ID:"
        // followed by that resource's name.
        var missingId = R.id.summary_imageview
        val imageView = ViewBindings.findChildViewById(view, R.id.summary_imageview) as ImageView?
        if (imageView != null) {
            missingId = R.id.summary_subtitle
            val subtitleView = ViewBindings.findChildViewById(view, R.id.summary_subtitle) as TextView?
            if (subtitleView != null) {
                missingId = R.id.summary_title
                val titleView = ViewBindings.findChildViewById(view, R.id.summary_title) as TextView?
                if (titleView != null) {
                    return DateViewHolder(ListItemBinding2(view as RelativeLayout, imageView, subtitleView, titleView, 0))
                }
            }
        }
        // This is reached only when one of the three lookups returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
