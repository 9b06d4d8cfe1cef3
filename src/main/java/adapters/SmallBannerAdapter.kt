/*
 * Feeds a RecyclerView with one rounded, center-cropped banner image per entry of
 * homeTabModel.itemList. onCreateViewHolder inflates the banner layout and wraps it in a
 * CardLayoutHolder. onBindViewHolder first clears any earlier Glide request on that image view. It
 * then loads the entry's image with a night or day placeholder, chosen by the "nightmode" flag in
 * the "LoginPref" preferences, and attaches a HomeItemClickListener that carries the entry,
 * fragmentName and clickListener.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.home.holder.CardLayoutHolder
import app.binding.MockDescHeaderBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.home.HomeTabModel
import `in`.quaralix.prep.data.dto.zone.AddZoneModel

/**
 * Adapter with one banner image per entry of homeTabModel.itemList. A tap on the image goes to
 * HomeItemClickListener.
 */
class SmallBannerAdapter(
    private val context: Context,
    private val homeTabModel: HomeTabModel,
    zoneHeading: String,
    private val fragmentName: String,
    var clickListener: ((AddZoneModel?) -> Unit)?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Built once and applied to every image load in onBindViewHolder.
     */
    private val requestOptions: RequestOptions = RequestOptions().centerCrop()

    /**
     * A null or empty itemList gives 0 rows; otherwise every entry gets a row with no cap, so 4
     * entries give 4 rows.
     */
    override fun getItemCount(): Int {
        return if (homeTabModel.itemList.isNullOrEmpty()){
            0
        }else homeTabModel.itemList?.size!!
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        // Inflated with no parent, so the root's layout_* attributes are not resolved against the
        // RecyclerView.
        val view = inflater.inflate(R.layout.recycler_item_feed_small_banner, null, false)
        val bannerImage = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_small_banner_img)
        // A missing image view fails here with its resource name in the message, not later on a
        // null value.
        if (bannerImage == null) {
            val resourceName = view.resources.getResourceName(R.id.iv_small_banner_img)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        // The root must be a RelativeLayout; any other root type throws ClassCastException here.
        val binding = MockDescHeaderBinding(view as RelativeLayout, bannerImage, 0)
        return CardLayoutHolder(binding)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // This cast sits outside the try, so a holder of another type throws instead of being
        // logged.
        holder as CardLayoutHolder
        try {
            // Cancels the recycled view's earlier load so an old image cannot land in this row; if
            // the entry has no image, the view stays empty.
            Glide.with(context).clear(holder.binding.viewMockTitle as android.widget.ImageView)
            homeTabModel.itemList.let{
                it?.get(position)?.let{
                    it.image?.let {
                        // Night mode is read from preferences on each bind and only changes the
                        // placeholder; both branches load the same image, center-cropped and then
                        // rounded with a 10-pixel corner radius.
                        val pState = context.getSharedPreferences(
                            "LoginPref",
                            Context.MODE_PRIVATE
                        )
                        val editor = pState.edit()
                        val isDarkModeOn = pState.getBoolean("nightmode", false)
                        if (isDarkModeOn) {
                            Glide.with(context)
                                .asDrawable()
                                .load(it)
                                .placeholder(R.drawable.ic_image_placeholder_night)
                                .apply(requestOptions)
                                .transform(CenterCrop(), RoundedCorners(10))
                                .into(holder.binding.viewMockTitle)
                        } else {
                            Glide.with(context)
                                .asDrawable()
                                .load(it)
                                .placeholder(R.drawable.ic_image_placeholder)
                                .apply(requestOptions)
                                .transform(CenterCrop(), RoundedCorners(10))
                                .into(holder.binding.viewMockTitle)
                        }
                    }
                }
            }
            // The item is fixed when the row is bound.
            (holder.binding.viewMockTitle as android.view.View).setOnClickListener(
                HomeItemClickListener(context, homeTabModel.itemList?.get(position), fragmentName, clickListener)
            )
        } catch (e: Exception) {
            // Any failure, such as an index past the end of the list, is printed and the rest of
            // this bind is skipped.
            e.printStackTrace()
        }
    }
}
