/*
 * Arranges its children as a grid of cells that together fill the view. onMeasure picks a column
 * count from the child count and the screen orientation, stores it in columns, and gives each
 * child an exact cell size. onLayout then places the children left to right using those measured
 * sizes and the same column count. When the count doesn't divide evenly, the short row is the
 * first row, not the last, because both passes end rows with the same offset test. onLayout must
 * follow onMeasure, since it reads the columns value that pass wrote.
 */
package `in`.quaralix.prep.ui.component.videocall.views

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.ViewGroup
import kotlin.math.ceil
import kotlin.math.sqrt

class ParticipantListLayout(context: Context, attrs: AttributeSet) :
    ViewGroup(context, attrs) {
    /**
     * Written by each onMeasure pass and read by onLayout and lastRowCount; onMeasure never sets
     * it below 1, so the modulo there never divides by zero.
     */
    var columns = 1

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val childCount = childCount
        if (childCount > 0) {
            var left = 0
            var top = 0
            val lastRowColumns = lastRowCount(childCount)
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                val childWidth = child.measuredWidth
                val childHeight = child.measuredHeight
                val childR = left + childWidth
                val childB = top + childHeight
                child.layout(left, top, childR, childB)
                left += childWidth
                // Ends a row when (i + 1 - lastRowColumns) is a multiple of columns; e.g. 5
                // children in 2 columns break after indexes 0, 2 and 4, giving rows of 1, 2 and 2
                // from the top.
                if ((i + 1 - lastRowColumns + columns) % columns == 0) {
                    top += childHeight
                    left = 0
                }
            }
        }
    }

    // Size of the row that is not full; a full row when the count divides evenly.
    fun lastRowCount(childCount: Int): Int {
        val remainder = childCount.mod(columns)
        return if (remainder == 0) columns else remainder
    }

    override fun generateDefaultLayoutParams(): LayoutParams =
        LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val childCount = childCount
        columns = if (childCount <= 1) 1
        else {
            // The square root rounded up, e.g. 5 children give 3, 9 give 3 and 10 give 4; the
            // orientation branches below replace it for small counts.
            val columns = ceil(sqrt(childCount.toDouble()) - 0.001).toInt()
            when (context.resources.configuration.orientation) {
                Configuration.ORIENTATION_PORTRAIT -> {
                    when {
                        childCount > 2 -> {
                            when {
                                childCount <= 4 -> columns
                                childCount <= 6 -> 2
                                else -> columns
                            }
                        }

                        else -> 1
                    }
                }

                Configuration.ORIENTATION_LANDSCAPE -> {
                    when {
                        childCount <= 3 -> childCount
                        childCount <= 6 -> 3
                        else -> columns
                    }
                }

                else -> columns
            }
        }

        val w = MeasureSpec.getSize(widthMeasureSpec)
        val h = MeasureSpec.getSize(heightMeasureSpec)
        if (childCount > 0) {
            var rows = (childCount + columns - 1) / columns
            val lastRowColumns = lastRowCount(childCount)
            var columnsLeft = w
            var columnRem = lastRowColumns
            var rowHeightLeft = h
            for (i in 0 until childCount) {
                // Dividing what is left of the width and height by the cells and rows still to
                // fill gives the integer leftovers to the last cell of a row and to the last row.
                // For example, w = 101 over 2 cells gives 50 and then 51, so the cells cover w by
                // h exactly.
                val cellWidth = columnsLeft / columnRem
                val cellHeight = rowHeightLeft / rows
                val child = getChildAt(i)
                child.measure(
                    MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.EXACTLY),
                )
                if ((i + 1 - lastRowColumns + columns) % columns == 0) {
                    rowHeightLeft -= cellHeight
                    columnsLeft = w
                    columnRem = columns
                    rows--
                } else {
                    columnsLeft -= cellWidth
                    columnRem--
                }
            }
        }
        setMeasuredDimension(w, h)
    }

}
