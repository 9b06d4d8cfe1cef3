package app.notification.layout

import android.content.Context
import android.text.Html
import android.text.format.DateFormat
import android.view.View
import android.widget.RemoteViews
import app.notification.util.NotificationRenderer
import app.notification.util.NotificationUtils
import `in`.quaralix.prep.R

/**
 * Base of the custom push-notification views: a RemoteViews over [layoutId] that the subclasses
 * fill from the [renderer]'s fields. An empty value leaves its view as inflated.
 */
abstract class NotificationLayout(val context: Context, val layoutId: Int, val renderer: NotificationRenderer) {

    lateinit var remoteViews: RemoteViews

    fun initViews() {
        remoteViews = RemoteViews(context.packageName, layoutId)
    }

    fun setTitle(title: String?) {
        if (!title.isNullOrEmpty()) remoteViews.setTextViewText(R.id.title, Html.fromHtml(title, Html.FROM_HTML_MODE_LEGACY))
    }

    fun setSubtitle(subtitle: String?) {
        if (!subtitle.isNullOrEmpty()) remoteViews.setTextViewText(R.id.subtitle, Html.fromHtml(subtitle, Html.FROM_HTML_MODE_LEGACY))
    }

    fun setFooter(footer: String?) {
        if (footer.isNullOrEmpty()) remoteViews.setViewVisibility(R.id.footer, View.GONE)
        else remoteViews.setTextViewText(R.id.footer, footer)
    }

    /** Colours the content area. */
    fun setBackgroundColor(color: String?) {
        if (!color.isNullOrEmpty()) remoteViews.setInt(R.id.content_view, "setBackgroundColor", NotificationUtils.parseColor(color, "#FFFFFF"))
    }

    /** Colours the whole view, the big image's frame included. */
    fun setCustomBackground(color: String?) {
        if (!color.isNullOrEmpty()) remoteViews.setInt(R.id.root, "setBackgroundColor", NotificationUtils.parseColor(color, "#FFFFFF"))
    }

    fun setTextColor(color: String?) {
        if (color.isNullOrEmpty()) return
        val parsed = NotificationUtils.parseColor(color, "#000000")
        for (id in intArrayOf(R.id.title, R.id.subtitle, R.id.msg, R.id.footer, R.id.app_name, R.id.timestamp)) remoteViews.setTextColor(id, parsed)
    }

    fun setIcon(iconUrl: String?) {
        if (iconUrl.isNullOrEmpty()) remoteViews.setImageViewResource(R.id.small_icon, context.applicationInfo.icon)
        else NotificationUtils.loadImage(R.id.small_icon, iconUrl, remoteViews, context)
    }

    /** The app's name and the time, as the system's own notifications show them. */
    fun applyContent() {
        remoteViews.setTextViewText(R.id.app_name, context.applicationInfo.loadLabel(context.packageManager))
        remoteViews.setTextViewText(R.id.timestamp, DateFormat.getTimeFormat(context).format(System.currentTimeMillis()))
    }
}
