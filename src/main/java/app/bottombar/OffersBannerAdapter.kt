/*
 * Supplies ViewPager pages for a list of offer banners, one slide per OfferBannerItem.
 * instantiateItem inflates a slide, writes the item's heading and message in a fixed text colour,
 * adds the slide to the pager and returns the view itself as the page key. isViewFromObject and
 * destroyItem both depend on that key being the view. saveState returns null, so no pager state is
 * saved.
 */
package app.bottombar

import android.content.Context
import android.graphics.Color
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewpager.widget.PagerAdapter
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.home.OfferBannerItem

class OffersBannerAdapter(
    private val context: Context,
    val offerBanners: List<OfferBannerItem>
) : PagerAdapter() {

    override fun getCount(): Int {
        return if (offerBanners.isEmpty()) 0 else offerBanners.size
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    override fun saveState(): Parcelable? {
        return null
    }

    override fun instantiateItem(viewGroup: ViewGroup, i: Int): Any {

        val view: View = LayoutInflater.from(context)
            .inflate(R.layout.row_home_offer_slide, viewGroup, false)

        val tv_intro_txt: TextView = view.findViewById<AppCompatTextView>(R.id.tv_intro_txt)
        val tv_subtext: TextView = view.findViewById<AppCompatTextView>(R.id.tv_subtext)

        tv_intro_txt.setTextColor(Color.parseColor("#ffffff"))
        tv_subtext.setTextColor(Color.parseColor("#ffffff"))

        tv_intro_txt.text = offerBanners[i].heading
        tv_subtext.text = offerBanners[i].message

        // The slide is inserted at child index 0 and given an ItemClickListener built from this
        // adapter and the page position i.
        viewGroup.addView(view, 0)

        view.setOnClickListener(ItemClickListener(this, i, 0))

        return view
    }

    override fun destroyItem(viewGroup: ViewGroup, position: Int, obj: Any) {
        viewGroup.removeView(obj as View)
    }
}
