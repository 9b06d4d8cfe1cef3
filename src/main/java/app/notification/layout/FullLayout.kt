package app.notification.layout

import android.content.Context
import app.notification.util.NotificationRenderer

/**
 * Notification view built from the given layout resource, showing title, subtitle,
 * background and text colours, icon and footer.
 */
class FullLayout(context: Context, renderer: NotificationRenderer, layoutId: Int) : NotificationLayout(context, layoutId, renderer) {

    /**
     * initViews runs before any setter. As in SmallTextOnlyLayout, the footer is set only after
     * applyContent has run.
     */
    init {

        initViews()

        setTitle(renderer.title)
        setSubtitle(renderer.subtitle)
        setBackgroundColor(renderer.backgroundColor)
        setTextColor(renderer.textColor)
        setIcon(renderer.iconUrl)
        applyContent()
        setFooter(renderer.footer)
    }
}
