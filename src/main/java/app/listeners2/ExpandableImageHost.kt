package app.listeners2

import android.app.Dialog
import android.view.View
import android.view.ViewGroup

/**
 * An image shown inline with its caption that a tap (ViewClickListener kind 0) moves into a
 * full-screen dialog; the views' inline layout params are kept so that restoreInline can put them
 * back.
 */
interface ExpandableImageHost {
    var isExpanded: Boolean
    val imageView: View
    val dialogImage: View
    val caption: View
    val dialog: Dialog
    var inlineImageParams: ViewGroup.LayoutParams?
    var dialogImageParams: ViewGroup.LayoutParams?
    var captionParams: ViewGroup.LayoutParams?

    fun restoreInline()
}
