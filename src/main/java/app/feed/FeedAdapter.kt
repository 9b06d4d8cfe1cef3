/*
 * Shows a list of feed entries as rows with a title, an HTML description, a publish date and a
 * remote image, and reports row taps back by position. The constructor reads the "nightmode" flag
 * from the "LoginPref" preferences to build image options. Each bind that has an image URL reads
 * the same flag again to pick the day or night placeholder for that row. onCreateViewHolder
 * inflates each row and wires it into an ItemStatsBinding, then onBindViewHolder fills it from
 * feedList and hooks its tap to onItemClick.
 */
package app.feed

import android.content.Context
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemStatsBinding
import com.bumptech.glide.request.RequestOptions as ImageRequestOptions
import com.bumptech.glide.load.resource.bitmap.CenterCrop as CropTransform
import com.bumptech.glide.load.resource.bitmap.RoundedCorners as RoundedCornersTransform
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.feed.FeedModel

class FeedAdapter(
    val context: Context,
    val feedList: List<FeedModel>,
    @JvmField var onItemClick: (position: Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Built once in init: a night or day placeholder drawable chosen from the stored flag, then a
     * center-crop followed by corner rounding with a radius of 16 pixels.
     */
    var placeholderOptions: ImageRequestOptions = ImageRequestOptions()

    init {
        val pref = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
        val editor = pref.edit()
        // A missing flag reads as false, so the day placeholder is the default.
        val mode = pref.getBoolean("nightmode", false)

        if (mode) {
            placeholderOptions.placeholder(R.drawable.ic_image_placeholder_night)
        } else {
            placeholderOptions.placeholder(R.drawable.ic_image_placeholder)
        }
        placeholderOptions.transform(CropTransform(), RoundedCornersTransform(16))
    }

    override fun getItemCount(): Int {
        // An empty list gives a count of zero, so no rows are bound.
        return if (feedList != null && !feedList.isEmpty()) {
            feedList.size
        } else 0
    }

    class FeedViewHolder(val binding: ItemStatsBinding) : RecyclerView.ViewHolder(binding.rootView)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        /**
         * The cast holds because onCreateViewHolder only ever returns FeedViewHolder.
         */
        val feedHolder = holder as FeedViewHolder

        /**
         * Each field below is written only when it is non-null; a null field leaves that view's
         * current content in place.
         */
        if (feedList[position].feedTitle != null) {
            feedHolder.binding.descriptionText.setText(feedList[position].feedTitle)
        }

        if (feedList[position].feedDescription != null) {
            // From API 24 (N) the overload of Html.fromHtml that takes a mode flag is used; older
            // versions only have the single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                feedHolder.binding.labelText.setText(Html.fromHtml(feedList[position].feedDescription, Html.FROM_HTML_MODE_LEGACY))
            } else {
                feedHolder.binding.labelText.setText(Html.fromHtml(feedList[position].feedDescription)) // or for older api
            }
        }

        if (feedList[position].feedPublishDate != null) {
            feedHolder.binding.valueText.setText(feedList[position].feedPublishDate)
        }

        if (feedList[position].feedImageUrl != null) {
            val pref = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
            val editor = pref.edit()
            // The night flag is read from preferences on every bind with an image, so a change in
            // the stored value shows on the next rebind.
            val mode = pref.getBoolean("nightmode", false)
            if (mode) {
                // Glide loads the URL asynchronously into the image view and shows the chosen
                // placeholder until the image arrives.
                val requestBuilder = Glide.with(context).load(feedList[position].feedImageUrl)
                requestBuilder.placeholder(R.drawable.ic_image_placeholder_night)
                    .into(feedHolder.binding.iconImage)

            } else {
                val requestBuilder = Glide.with(context).load(feedList[position].feedImageUrl)
                requestBuilder.placeholder(R.drawable.ic_image_placeholder)
                    .into(feedHolder.binding.iconImage)
            }
        }
        /**
         * The listener captures position as it was at bind time; if items move without a rebind,
         * the callback receives that earlier index.
         */
        feedHolder.binding.statsLayout.setOnClickListener(View.OnClickListener {
            onItemClick(position)
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(context)
                .inflate(R.layout.recycler_item_feed_strategy_ebooks_stories, null, false)
        // Each child is looked up by ID, and a missing one aborts with a NullPointerException
        // naming the resource, so the layout must contain all five IDs and have a RelativeLayout
        // root.
        val ivImage = ViewBindings.findChildViewById(view, R.id.iv_image) as AppCompatImageView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName( R.id.iv_image)))
        val rlImageLayout = ViewBindings.findChildViewById(view, R.id.rl_image_layout) as RelativeLayout?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName( R.id.rl_image_layout)))
        val rlParent = view as RelativeLayout
        val tvDateText = ViewBindings.findChildViewById(view, R.id.tv_date_text) as AppCompatTextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName( R.id.tv_date_text)))
        val tvSubText = ViewBindings.findChildViewById(view, R.id.tv_sub_text) as AppCompatTextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName( R.id.tv_sub_text)))
        val tvTitleText = ViewBindings.findChildViewById(view, R.id.tv_title_text) as AppCompatTextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName( R.id.tv_title_text)))
        val binding = ItemStatsBinding(rlParent, ivImage, rlImageLayout, rlParent, tvDateText, tvSubText, tvTitleText)
        return FeedViewHolder(binding)
    }
}
