/*
 * Shows a strip of items, each with an image from shotsImage and two text fields. The constructor
 * sets the Glide options once, and every bind reuses them: a night or day placeholder from the
 * "nightmode" preference, plus a center crop with 5-pixel rounded corners. onCreateViewHolder
 * checks four child views in order and wraps them in a DualViewBinding. onBindViewHolder fills
 * those views and sends taps on iconContainer to an ItemClickListener built with this adapter and
 * the bound position.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.adapter.click.ItemClickListener
import app.binding.DualViewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.home.HomeTabItemData

/**
 * A null items list gives an empty strip.
 */
class YoutubeStripAdapter(
    @JvmField val context: Context, @JvmField val items: List<HomeTabItemData>?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var requestOptions: RequestOptions = RequestOptions()

    /**
     * Night mode is read only here, so a later change to the preference does not change this
     * adapter's placeholder.
     */
    init {
        val pState = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
        val editor = pState.edit()
        val isDarkModeOn = pState.getBoolean("nightmode", false)
        if (isDarkModeOn) {
            requestOptions.placeholder(R.drawable.ic_image_placeholder_night)
        } else {
            requestOptions.placeholder(R.drawable.ic_image_placeholder)
        }
        // The image is cropped to fill the view first, and the corners are then rounded on the
        // cropped result.
        requestOptions.transform(CenterCrop(), RoundedCorners(5))
    }

    /**
     * Null or empty items give 0 rows, so onBindViewHolder only ever sees a non-null list.
     */
    override fun getItemCount(): Int {
        return if (items.isNullOrEmpty()) {
            0
        } else items.size
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // This cast sits outside the try, so a holder of another type throws instead of being
        // logged.
        holder as YoutubeStripHolder
        try {
            // After items!! here, the later items[position] reads compile without another null
            // check.
            Glide.with(context).load(items!![position].shotsImage).apply(requestOptions)
                .into(holder.binding.leadingView as android.widget.ImageView)

            // shortsTestOne goes to subtitleText, and shortsTestTwo goes to dividerView.
            (holder.binding.subtitleText as android.widget.TextView).text = items[position].shortsTestOne
            (holder.binding.dividerView as android.widget.TextView).text = items[position].shortsTestTwo

            (holder.binding.iconContainer as android.view.View).setOnClickListener(
                ItemClickListener(
                    this, position, 1
                )
            )
        } catch (e: Exception) {
            // Failures are printed and the rest of the bind, including setting the click listener,
            // is skipped.
            e.printStackTrace()
        }
    }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup, i: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.recycler_item_feed_youtube_strip, null, false)
        // Look up each child view; the first missing one is reported by its resource name
        var missingId = R.id.iv_youtubestrip_item_img
        val image = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_youtubestrip_item_img)
        if (image != null) {
            // The root must be a RelativeLayout; this cast throws ClassCastException rather than
            // the missing-view error.
            val rootLayout = view as RelativeLayout
            missingId = R.id.tv_youtubestrip_item_details
            val detailsText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_youtubestrip_item_details)
            if (detailsText != null) {
                missingId = R.id.tv_youtubestrip_item_time
                val timeText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_youtubestrip_item_time)
                if (timeText != null) {
                    missingId = R.id.tv_youtubestrip_item_title
                    val titleText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_youtubestrip_item_title)
                    if (titleText != null) {
                        // The root layout is passed in two slots of the binding.
                        val binding = DualViewBinding(rootLayout, image, rootLayout, detailsText, timeText, titleText, 1)
                        return YoutubeStripHolder(binding)
                    }
                }
            }
        }
        // missingId names the first lookup that returned null; for example, it is
        // tv_youtubestrip_item_time when the image and details views exist.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * The holder's item view is binding.relativeLayout.
     */
    class YoutubeStripHolder(internal val binding: DualViewBinding) :
        RecyclerView.ViewHolder(binding.relativeLayout)
}
