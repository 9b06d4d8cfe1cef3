/*
 * Builds a notification RemoteViews layout whose chronometer counts down from duration. It reuses
 * NotificationLayout's title, subtitle, colour and icon setters. initViews must run first and
 * applyContent last, after the chronometer is configured. Subclasses such as TimerLayout pass
 * their own layoutId and add more views in their own init, which runs after this one.
 */
package app.notification.layout

import android.content.Context
import android.os.Build
import android.os.SystemClock
import app.notification.util.NotificationRenderer
import app.notification.util.NotificationUtils
import `in`.quaralix.prep.R

/**
 * Notification view with a chronometer counting down from the given duration.
 * To be used with {@link app.notification.util.NotificationRenderer}
 */
open class ChronometerLayout(context: Context, duration: Int?, renderer: NotificationRenderer,layoutId: Int) :
    NotificationLayout(context, layoutId, renderer) {

    init {
        initViews()

        setTitle(renderer.title)
        setSubtitle(renderer.subtitle)
        setBackgroundColor(renderer.backgroundColor)

        // The chronometer's background uses the same colour as the layout, falling back to white
        // when parsing fails.
        if(renderer.backgroundColor?.isNotEmpty() == true) {
            remoteViews.setInt(R.id.chronometer, "setBackgroundColor",
                NotificationUtils.parseColor(renderer.backgroundColor, "#FFFFFF"))
        }

        setTextColor(renderer.textColor)
        // The accent colour takes priority for the chronometer text, then the text colour, with
        // black as the parse fallback.
        if(renderer.accentColor?.isNotEmpty() == true)
            remoteViews.setTextColor(R.id.chronometer,
                NotificationUtils.parseColor(renderer.accentColor, "#000000"))
        else if(renderer.textColor?.isNotEmpty() == true)
            remoteViews.setTextColor(R.id.chronometer,
                NotificationUtils.parseColor(renderer.textColor, "#000000"))

        setIcon(renderer.iconUrl)

        // The base lies duration milliseconds ahead of elapsedRealtime. For example, 60000 counts
        // down from one minute. A null duration throws here.
        remoteViews.setChronometer(R.id.chronometer, SystemClock.elapsedRealtime() + duration!!
                , null, true)

        // setChronometerCountDown exists only from API 24, so older devices skip it.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            remoteViews.setChronometerCountDown(R.id.chronometer, true)

        applyContent()
    }
}
