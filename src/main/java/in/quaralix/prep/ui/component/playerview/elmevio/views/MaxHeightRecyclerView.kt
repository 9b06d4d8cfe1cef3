/*
 * A RecyclerView whose onMeasure forwards both specs to RecyclerView unchanged, so it measures
 * exactly like a plain RecyclerView.
 */
package `in`.quaralix.prep.ui.component.playerview.elmevio.views

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class MaxHeightRecyclerView(
    context: Context, attrs: AttributeSet?
) : RecyclerView(context, attrs) {

    public override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        super.onMeasure(widthSpec, heightSpec)
    }
}
