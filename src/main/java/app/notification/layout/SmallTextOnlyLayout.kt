package app.notification.layout

import android.content.Context
import android.view.View
import app.notification.util.NotificationRenderer
import `in`.quaralix.prep.R

/**
 * Wrapper around {@link /res/layout/cv_small_text_only.xml}
 * <p>
 * Small layout that hides the message view and shows a footer.
 */
class SmallTextOnlyLayout(context: Context, renderer: NotificationRenderer) : SmallLayout(context, R.layout.cv_small_text_only, renderer) {

    init {

        // Hidden after SmallLayout's applyContent has run. The footer is likewise set after it.
        remoteViews.setViewVisibility(R.id.msg, View.GONE)
        setFooter(renderer.footer)

    }

}
