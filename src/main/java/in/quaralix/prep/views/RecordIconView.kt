/*
 * An AppCompatImageView whose onDraw adds nothing to the superclass drawing. Its initializer
 * builds a stroke Paint whose width and colour come from the padding0dp dimension and the
 * ripple_recorder colour resource.
 */
package `in`.quaralix.prep.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import androidx.core.content.ContextCompat

import `in`.quaralix.prep.R

class RecordIconView(context : Context,attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

    init{
        val paint = Paint()
        paint.setStyle(Paint.Style.STROKE)
        paint.setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.padding0dp).toFloat())
        paint.setColor(ContextCompat.getColor(context, R.color.ripple_recorder))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
    }
}
