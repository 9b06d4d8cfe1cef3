/*
 * Adds a subtitle and an optional big image to the small notification layout. SmallLayout's init,
 * including its applyContent call, has already run when this init starts.
 */
package app.notification.layout

import android.content.Context
import android.view.View
import app.notification.util.AppFlags
import app.notification.util.NotificationRenderer
import app.notification.util.NotificationUtils
import `in`.quaralix.prep.R

/**
 * Wrapper around {@link /res/layout/cv_small_zero_bezel.xml}
 * <p>
 * Small layout with a subtitle and an optional big image.
 */
class SmallZeroBezelLayout(context: Context, renderer: NotificationRenderer) : SmallLayout(context, R.layout.cv_small_zero_bezel,
    renderer) {

    init {

        setSubtitle(renderer.subtitle)

        val imageUrl: String? = renderer.imageUrl
        if (imageUrl != null && imageUrl.isNotEmpty()) {
            NotificationUtils.loadImage(R.id.big_image, imageUrl, remoteViews, context)
            // In silent mode the image is still loaded but its view is hidden.
            if (AppFlags.isSilent) remoteViews.setViewVisibility(R.id.big_image, View.GONE)
        } else remoteViews.setViewVisibility(R.id.big_image, View.GONE)
    }
}
