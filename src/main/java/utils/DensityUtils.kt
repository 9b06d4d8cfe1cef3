package utils

import android.content.Context
import kotlin.math.roundToInt

/** Density-independent pixels to pixels for the device's screen density. */
object DensityUtils {
    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density).roundToInt()

    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int = dpToPx(context, dp.toFloat())
}
