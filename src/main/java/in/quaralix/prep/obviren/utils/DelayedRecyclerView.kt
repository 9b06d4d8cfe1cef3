/*
 * A RecyclerView whose horizontal fling speed is cut to one hundredth before the base class
 * handles it, while vertical fling speed is passed through unchanged.
 */
package `in`.quaralix.prep.obviren.utils

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

open class DelayedRecyclerView : RecyclerView{
    constructor(mContext: Context, attributeSet: AttributeSet): super(mContext, attributeSet)

    override fun fling(velocityX: Int, velocityY: Int): Boolean {
        // Passes velocityX/100 truncated toward zero first: 2500 gives 25, 99 gives 0.
        return super.fling((velocityX * 0.01).toInt(), velocityY)
    }

}
