/*
 * Shared plumbing for the player notification: a caller sets service and notificationManager, then
 * a subclass builds a notification in updateNotification and passes it to showNotification, which
 * chooses between startForeground and notify. Every post and cancel uses id 1300 on the
 * "playing_notification" channel. cancelled lets stopNotification block later posts, and
 * foregroundState records the playing state from the last post.
 */
package app.podcast.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import `in`.quaralix.prep.R
import `in`.quaralix.prep.ui.component.podcast.service.PodCastService

abstract class BasePodcastNotification {

    var service: PodCastService? = null
    var notificationManager: NotificationManager? = null
    var cancelled: Boolean = false
    var foregroundState = 0

   /**
    * Creates the channel only when it does not exist yet, so repeated calls do no harm; it uses
    * low importance with lights, vibration and badge turned off.
    */
   fun createChannel(){
        if (notificationManager?.getNotificationChannel("playing_notification") == null) {

            val notificationChannel = NotificationChannel(
                "playing_notification",
                service?.getString(R.string.playing_notification_name), NotificationManager.IMPORTANCE_LOW
            )
                notificationChannel.description = service?.getString(R.string.playing_notification_description)
                notificationChannel.enableLights(false)
                notificationChannel.enableVibration(false)
                notificationChannel.setShowBadge(false)
                notificationManager?.createNotificationChannel(notificationChannel)
            }
        }

    abstract fun updateNotification()

    @Synchronized
    fun stopNotification() {
       // Sets cancelled before cancelling, so builders that check the flag skip posting
       // afterwards; stopForeground(true) also removes the foreground notification.
       if (service != null && notificationManager != null) {
           cancelled = true
           service?.stopForeground(true)
           notificationManager?.cancel(1300)
       }
   }


    /**
     * Keeps the service in the foreground while playing, otherwise posts the notification normally.
     */
    fun showNotification(notification: Notification) {
      service?.let { pod ->
          val pod_state = if (pod.isPlaying) 1 else 0
          // The service leaves the foreground only on a change from playing to paused. It passes
          // false so the notification stays up for the notify below: a state of 1 followed by 0
          // calls stopForeground(false) once.
          if (foregroundState != pod_state) {
              if (pod_state == 0)
                  pod.stopForeground(false)
          }

          if (pod_state == 1) {
              pod.startForeground(1300, notification)
          } else {
              notificationManager?.notify(1300, notification)
          }
          foregroundState = pod_state
      }

    }

}
