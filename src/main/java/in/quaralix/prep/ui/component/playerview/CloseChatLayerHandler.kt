/*
 * Closes the chat layer on the player activity when a CloseChatLayer asks for it. The controls are
 * hidden, the guideline is adjusted and the pager returns to its first page, and any exception is
 * swallowed.
 */
package `in`.quaralix.prep.ui.component.playerview

import android.view.View
import `in`.quaralix.prep.data.dto.playerview.CloseChatLayer

class CloseChatLayerHandler(private val activity: NativeVideoPlayerActivity) {
    fun onCloseLayer(layer: CloseChatLayer) {
        try {
            if (layer.closeLayer) {
                activity.binding.controlsLayout.visibility = View.GONE
                activity.adjustGuideline(false)
                activity.binding.pager.currentItem = 0
            }
        } catch (_: Exception) {
        }
    }
}
