package app.notification.layout

import android.content.Context
import app.notification.util.NotificationRenderer

/**
 * Base for the small notification views: sets title, text colour, background and icon
 * on the given layout resource.
 */
open class SmallLayout(context: Context, resId: Int, renderer: NotificationRenderer) : NotificationLayout(context, resId, renderer) {

    /**
     * Subclass init blocks run after this one, so anything they set comes after applyContent here.
     */
    init {

        initViews()

        setTitle(renderer.title)
        setTextColor(renderer.textColor)
        setBackgroundColor(renderer.backgroundColor)
        setIcon(renderer.iconUrl)

        applyContent()

    }
}
