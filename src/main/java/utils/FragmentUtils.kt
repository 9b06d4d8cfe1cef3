package utils

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/** The app's pager set-up for its tabbed screens: pages turn without the edge glow. */
object FragmentUtils {
    @JvmStatic
    fun configureViewPager(viewPager: ViewPager2) {
        (viewPager.getChildAt(0) as? RecyclerView)?.overScrollMode = View.OVER_SCROLL_NEVER
    }
}
