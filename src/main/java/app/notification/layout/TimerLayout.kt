/*
 * Extends ChronometerLayout on the timer layout. The parent's init has already set the countdown
 * and called applyContent before this init adds a custom background, an HTML message and an
 * optional big image. A null or empty message leaves the msg view as the layout defines it.
 */
package app.notification.layout

import android.content.Context
import android.os.Build
import android.text.Html
import app.notification.util.AppFlags
import app.notification.util.NotificationRenderer
import app.notification.util.NotificationUtils
import `in`.quaralix.prep.R
import android.view.View

/**
 * Wrapper around {@link /res/layout/timer.xml}
 * To be used with {@link app.notification.util.NotificationRenderer}
 * <p>
 * A {@link ChronometerLayout} that also shows an HTML message and an optional big image.
 */
class TimerLayout(context: Context, duration: Int?, renderer: NotificationRenderer) : ChronometerLayout(context, duration, renderer ,R.layout.timer) {

    init {

        setCustomBackground(renderer.backgroundColor)

        val message = renderer.message
        if (message != null && message.isNotEmpty()) {
            // Html.fromHtml with a mode flag exists only from API 24, so older devices use the
            // one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                remoteViews.setTextViewText(R.id.msg, Html
                        .fromHtml(message, Html.FROM_HTML_MODE_LEGACY))
            } else remoteViews.setTextViewText(R.id.msg, Html
                    .fromHtml(message))
        }

        val imageUrl: String? = renderer.imageUrl
        // A missing or empty imageUrl hides big_image. Otherwise it is loaded, then hidden again
        // when AppFlags.isSilent is set.
        if (imageUrl != null && imageUrl.isNotEmpty()) {
            NotificationUtils.loadImage(R.id.big_image, imageUrl, remoteViews, context)
            if (AppFlags.isSilent) remoteViews.setViewVisibility(R.id.big_image, View.GONE)
        } else {
            remoteViews.setViewVisibility(R.id.big_image, View.GONE)
        }
    }
}
