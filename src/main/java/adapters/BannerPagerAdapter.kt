/*
 * Supplies banner pages to a ViewPager from a nullable list of home items. For each position,
 * instantiateItem inflates a banner layout, loads the item's image with Glide, adds the page to
 * the container and returns the page view itself as the key object, which isViewFromObject and
 * destroyItem then work on. The image placeholder comes from the night-mode flag in shared
 * preferences. Tapping the image wraps the item's id in an AddZoneModel and passes it to
 * onItemClick.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBindings
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.home.HomeTabItemData
import `in`.quaralix.prep.data.dto.zone.AddZoneModel
import `in`.quaralix.prep.data.dto.zone.ZoneData

class BannerPagerAdapter(
    @JvmField val context: Context,
    @JvmField val items: List<HomeTabItemData>?,
    zoneHeading: String,
    @JvmField val fragmentName: String,
    @JvmField var onItemClick: ((AddZoneModel) -> Unit)?,
) : PagerAdapter() {

    override fun getCount(): Int {
        // Null and empty lists both give a count of zero, so no page is built.
        return if (items != null && items.isNotEmpty()) {
            items.size
        } else 0
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // The key object from instantiateItem is the page view itself, so a page matches only its
        // own view.
        return view == `object`
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        try {
            container.removeView(`object` as View)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Inflated with no parent, so the page is attached only later, by the addView call below.
        val view: View = LayoutInflater.from(context).inflate(R.layout.layout_feed_new_banner_class_item, null, false)
        val shotsImage: AppCompatImageView = ViewBindings.findChildViewById(view, R.id.iv_quiz_banner)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.iv_quiz_banner)
            )
        val rootLayout = view as RelativeLayout

        // A failure inside this block is printed and the page is still returned; if it comes
        // before addView, the page is never attached to the container.
        try {
            val requestOptions: RequestOptions = RequestOptions().centerCrop()
            val image = items!![position].image
            // With no image URL no load starts, so the page keeps whatever the layout itself shows
            // in the image view.
            if (image != null) {
                val sharedPreferences = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                // The editor is opened but not used
                sharedPreferences.edit()
                if (sharedPreferences.getBoolean("nightmode", false)) {
                    Glide.with(context)
                        .asBitmap()
                        .load(image)
                        .placeholder(R.drawable.ic_image_placeholder_night)
                        .apply(requestOptions)
                        .transform(com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                            com.bumptech.glide.load.resource.bitmap.RoundedCorners(10)
                        )
                        .into(shotsImage)
                } else {
                    Glide.with(context)
                        .asBitmap()
                        .load(image)
                        .placeholder(R.drawable.ic_image_placeholder)
                        .apply(requestOptions)
                        .transform(
                            com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                            com.bumptech.glide.load.resource.bitmap.RoundedCorners(10)
                        )
                        .into(shotsImage)
                }
            }
            container.addView(rootLayout)

            // The position is captured per page, and the item's id is read again from items on
            // each tap.
            shotsImage.setOnClickListener {
                var zone: ZoneData = ZoneData()
                zone.id= items!![position].id
                var item = AddZoneModel()
                item.isQuiz =  true
                item.componentIndex = 0
                item.zone = zone.id

                onItemClick?.invoke(item)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return rootLayout
    }


}
