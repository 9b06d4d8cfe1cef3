package app.pager

import android.content.Context
import android.view.View
import androidx.viewpager.widget.ViewPager

/**
 * Turns a sideways pager into a vertical card stack: the current card slides up and off, the next
 * card waits underneath, slightly smaller, and grows as it comes up.
 */
class CardPageTransformer(val context: Context?) : ViewPager.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        when {
            position < -1f || position > 1f -> page.alpha = 0f
            position <= 0f -> {
                page.alpha = 1f
                page.translationX = page.width * -position
                page.translationY = page.height * position
                page.scaleX = 1f
                page.scaleY = 1f
            }
            else -> {
                page.alpha = 1f
                page.translationX = page.width * -position
                page.translationY = 0f
                val scale = 1f - 0.1f * position
                page.scaleX = scale
                page.scaleY = scale
            }
        }
    }
}
