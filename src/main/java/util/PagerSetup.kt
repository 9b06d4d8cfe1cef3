package util

import androidx.viewpager2.widget.ViewPager2

/** A tab pager keeps the pages beside the current one built, so a swipe shows them at once. */
fun ViewPager2.configurePager() {
    offscreenPageLimit = 1
}
