package app.display

import android.content.Context

/** Converts density-independent pixels to whole screen pixels. */
object DensityUtils {
    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int = Math.round(dp * context.resources.displayMetrics.density)
}
