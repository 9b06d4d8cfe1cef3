package `in`.quaralix.prep.utils

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

/** A span that draws its text in the given typeface (a font resource, not a family name). */
class CustomTypefaceSpan(family: String, private val typeface: Typeface?) : TypefaceSpan(family) {
    override fun updateDrawState(paint: TextPaint) = apply(paint)

    override fun updateMeasureState(paint: TextPaint) = apply(paint)

    private fun apply(paint: Paint) {
        if (typeface != null) paint.typeface = typeface
    }
}
