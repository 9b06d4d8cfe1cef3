/*
 * Shows a list of rows for IglSubjectVideoTopicItemQualifiers, each with a title rendered from
 * HTML and an icon. onCreateViewHolder inflates the row and wraps its two children in a
 * HorizontalListBinding. onBindViewHolder sets the title and loads the icon with Glide. Icons with
 * an "ic_" prefix are looked up as drawables in this package, other values go to Glide directly,
 * and the placeholder set depends on a night-mode flag read from shared preferences.
 */
package app.adapter.click

import android.content.Context
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.HorizontalListBinding
import com.bumptech.glide.Glide
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.quavenor.IglSubjectVideoTopicItemQualifiers
import androidx.viewbinding.ViewBindings

class VideoTopicAdapter(val context: Context,
                         val items: List<IglSubjectVideoTopicItemQualifiers>):
    RecyclerView.Adapter<VideoTopicAdapter.ViewHolder>()
{
    override fun getItemCount(): Int {
        return if(items.isNullOrEmpty()){
            0
        } else {
            items.size
        }
    }

    override fun onBindViewHolder(
        holder: VideoTopicAdapter.ViewHolder,
        position: Int
    ) {
        val binding = holder.binding
        try {
            // Unlike the other adapters here, this keeps the Spanned result, so formatting such as
            // bold survives in the TextView.
            binding.tvItemTitle.text = if (Build.VERSION.SDK_INT >= 24) {
                Html.fromHtml(items[position].title, 0)
            } else {
                Html.fromHtml(items[position].title)
            }

            // getIdentifier turns a name such as "ic_video" into a drawable id, or 0 if none
            // exists. The image goes into binding.rvList cast to AppCompatImageView. If that cast
            // fails, the catch below prints the error and the title stays set.
            if(items[position].icon.startsWith("ic_")){
                if(isNightMode())
                    Glide.with(context)
                        .load(context.resources.getIdentifier(
                            items[position].icon,
                            "drawable",
                            context.packageName))
                        .placeholder(R.drawable.ic_image_placeholder_night)
                        .error(R.drawable.ic_image_placeholder_night)
                        .into(binding.rvList as AppCompatImageView)
                else
                    Glide.with(context)
                        .load(context.resources.getIdentifier(
                            items[position].icon,
                            "drawable",
                            context.packageName))
                        .placeholder(R.drawable.ic_image_placeholder)
                        .error(R.drawable.ic_image_placeholder)
                        .into(binding.rvList as AppCompatImageView)
            } else {
                if(isNightMode())
                        Glide.with(context)
                            .load(items[position].icon)
                            .placeholder(R.drawable.ic_image_placeholder_night)
                            .error(R.drawable.ic_image_placeholder_night)
                            .into(binding.rvList as AppCompatImageView)
                    else
                        Glide.with(context)
                            .load(items[position].icon)
                            .placeholder(R.drawable.ic_image_placeholder)
                            .error(R.drawable.ic_image_placeholder)
                            .into(binding.rvList as AppCompatImageView)
            }


        } catch (e: Exception){
            // Any exception while binding is printed, and the row keeps what was set before the
            // failure.
            e.printStackTrace()
        }
    }

    /**
     * Looks up icon_sub and then tv_test_name_sub_txt. missingId names whichever lookup failed,
     * e.g. tv_test_name_sub_txt when only the icon was found.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): VideoTopicAdapter.ViewHolder {
        val view = LayoutInflater.from(context).inflate(
            R.layout.recycler_item_edge_new_video_topic_qualifier_item,
            null,
            false)
        // id of the last looked-up child, reported when that child is missing
        var missingId = R.id.icon_sub
        val iconSub = ViewBindings.findChildViewById(view, R.id.icon_sub) as AppCompatImageView?
        if (iconSub != null) {
            missingId = R.id.tv_test_name_sub_txt
            val tvTestNameSubTxt = ViewBindings.findChildViewById(view, R.id.tv_test_name_sub_txt) as AppCompatTextView?
            if (tvTestNameSubTxt != null) {
                // The inflated root must be a RelativeLayout, or this cast throws
                // ClassCastException.
                val bindView = HorizontalListBinding(view as RelativeLayout, iconSub, tvTestNameSubTxt, 0)
                return ViewHolder(bindView)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * The holder's item view is binding.root.
     */
    inner class ViewHolder(var binding: HorizontalListBinding):
        RecyclerView.ViewHolder(binding.root)

    // Night mode flag is kept in the login preferences
    private fun isNightMode(): Boolean {
        /**
         * The flag is read on each call, so each image load uses the current value. It reads as
         * false when unset.
         */
        val sharedPreferences = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
        sharedPreferences.edit()
        return sharedPreferences.getBoolean("nightmode", false)
    }
}
