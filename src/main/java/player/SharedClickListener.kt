package player

import android.view.View

/** A click that does nothing, so a tap on the seek bar itself is consumed. */
class SharedClickListener : View.OnClickListener {
    override fun onClick(v: View) {}

    companion object {
        @JvmField
        val INSTANCE = SharedClickListener()
    }
}
