package marker

import android.content.Context
import com.github.mikephil.charting.components.MarkerView

/**
 * The marker drawn over the highlighted point of an analytics chart, built from layoutResource.
 * showUnit tells whether the value is labelled with unit ("p" for percentile on the percentile
 * chart).
 */
class CustomMarkerView(
    context: Context,
    layoutResource: Int,
    val showUnit: Boolean,
    val unit: String
) : MarkerView(context, layoutResource)
