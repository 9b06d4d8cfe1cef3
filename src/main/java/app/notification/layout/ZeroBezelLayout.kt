/*
 * Fills the zero-bezel notification layout with title, subtitle, an HTML message, colours, icon
 * and an optional big image. initViews runs first, and applyContent runs last, after every view is
 * set. It uses setCustomBackground where the small and full layouts use setBackgroundColor.
 */
package app.notification.layout

import android.content.Context
import android.os.Build
import android.text.Html
import android.view.View
import app.notification.util.AppFlags
import app.notification.util.NotificationRenderer
import app.notification.util.NotificationUtils
import `in`.quaralix.prep.R

/**
 * Wrapper around {@link /res/layout/zero_bezel.xml}
 * <p>
 * Shows title, subtitle, an HTML message and an optional big image.
 */
class ZeroBezelLayout(context: Context, renderer: NotificationRenderer) : NotificationLayout(context, R.layout.zero_bezel, renderer) {

    init {

        initViews()

        setTitle(renderer.title)
        setSubtitle(renderer.subtitle)

        val message = renderer.message
        // A null or empty message leaves msg untouched. From API 24 the message is parsed in
        // legacy HTML mode, and older devices use the one-argument fromHtml.
        if (message != null && message.isNotEmpty()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                remoteViews.setTextViewText(R.id.msg, Html
                        .fromHtml(message, Html.FROM_HTML_MODE_LEGACY))
            } else remoteViews.setTextViewText(R.id.msg, Html
                    .fromHtml(message))
        }

        setTextColor(renderer.textColor)
        setCustomBackground(renderer.backgroundColor)
        setIcon(renderer.iconUrl)

        val imageUrl: String? = renderer.imageUrl
        if (imageUrl != null && imageUrl.isNotEmpty()) {
            NotificationUtils.loadImage(R.id.big_image, imageUrl, remoteViews, context)
            // Silent mode hides big_image even after the image has been loaded into it.
            if (AppFlags.isSilent) remoteViews.setViewVisibility(R.id.big_image, View.GONE)
        } else {
            remoteViews.setViewVisibility(R.id.big_image, View.GONE)
        }

        applyContent()
    }
}
