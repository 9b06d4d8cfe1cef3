/*
 * Wraps a banner row view, finding its auto-scrolling pager and circle indicator once at
 * construction so the code binding this row can reach them without repeated lookups.
 */
package app.home.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import `in`.quaralix.prep.R.id as ViewIds
import me.angeldevil.autoscrollviewpager.AutoScrollViewPager
import me.relex.circleindicator.CircleIndicator

/**
 * Holder for an auto-scrolling banner pager with its indicator.
 */
class BannerHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {
    var pager: AutoScrollViewPager = rootView.findViewById(ViewIds.viewpager)
    var indicator: CircleIndicator = rootView.findViewById(ViewIds.indicator)

}
