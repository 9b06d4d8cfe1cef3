package stage

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

/** One participant's place in the call: its video preview, with the participant's label over it. */
class ParticipantTile(context: Context) : FrameLayout(context) {
    private val labelView = TextView(context).apply {
        setTextColor(Color.WHITE)
        setBackgroundColor(Color.parseColor("#80000000"))
    }

    var label: String = ""
        set(value) {
            field = value
            labelView.text = value
        }

    /** The view showing the video; it fills the tile under the label. */
    var preview: View? = null
        set(value) {
            field?.let { removeView(it) }
            field = value
            if (value != null) {
                (value.parent as? ViewGroup)?.removeView(value)
                addView(value, 0, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            }
        }

    init {
        setBackgroundColor(Color.DKGRAY)
        addView(labelView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.START))
    }
}
