package app.notification.util

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.RemoteViews
import com.bumptech.glide.Glide

object NotificationUtils {

    /** [color] as "#RRGGBB"/"#AARRGGBB", else [default]. */
    @JvmStatic
    fun parseColor(color: String?, default: String): Int =
        try { Color.parseColor(color) } catch (e: Exception) { Color.parseColor(default) }

    /** Fetches [url] into the image view [viewId]; a failed fetch hides the view. Call off the main thread. */
    @JvmStatic
    fun loadImage(viewId: Int, url: String, remoteViews: RemoteViews, context: Context) {
        try {
            remoteViews.setImageViewBitmap(viewId, Glide.with(context.applicationContext).asBitmap().load(url).submit().get())
        } catch (e: Exception) {
            e.printStackTrace()
            remoteViews.setViewVisibility(viewId, View.GONE)
        }
    }
}
