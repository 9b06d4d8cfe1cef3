/*
 * Holds the views of a feed icon banner row, doing the same lookups as IconBannerAltHolder: margin
 * view, title layout and text, the icon banner ViewPager and its CircleIndicator.
 */
package app.home.holder

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import `in`.quaralix.prep.R.id as ViewIds
import me.relex.circleindicator.CircleIndicator

/**
 * Holder for the feed icon banner layout.
 */
class IconBannerHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {
    /**
     * Lookups run once at construction in declaration order; the init block runs between
     * iconsTitle and iconBannerPager.
     */
    val marginView = rootView.findViewById<View>(ViewIds.margin)
    val titleLayout = rootView.findViewById<LinearLayout>(ViewIds.ll_title_layout)
    val iconsTitle = rootView.findViewById<AppCompatTextView>(ViewIds.tv_icons_title)
    init {
        val viewAll = rootView.findViewById<AppCompatTextView>(ViewIds.tv_view_all)
    }
    val iconBannerPager = rootView.findViewById<ViewPager>(ViewIds.vp_feed_icon_banner)
    var indicator: CircleIndicator = rootView.findViewById(ViewIds.indicator)
}
