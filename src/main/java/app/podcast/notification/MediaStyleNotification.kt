/*
 * Builds the media-style playback notification. updateNotification reads the service's player
 * state, or falls back to the last podcast saved in shared preferences. It then assembles a
 * notification with previous, play/pause and next buttons, tied to the service's media session.
 * Each button, and swiping the notification away, fires a PendingIntent that sends an action
 * string to PodCastService. The finished notification goes to the base showNotification.
 */
package app.podcast.notification

import android.app.Notification
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.text.TextUtils
import androidx.core.app.NotificationCompat
import `in`.quaralix.prep.R
import `in`.quaralix.prep.ui.component.podcast.PodCastListActivity
import `in`.quaralix.prep.ui.component.podcast.service.PodCastService
import androidx.media.app.NotificationCompat.MediaStyle
import model.NowPlaying

class MediaStyleNotification: BasePodcastNotification() {

    /**
     * Shares its lock with stopNotification, so a stop cannot run in the middle of a build.
     * Resetting cancelled here lets a new update post after an earlier stop.
     */
    @Synchronized
    override fun updateNotification() {
       service?.let {pod->
           cancelled = false
           val isPlaying = pod.isPlaying
           var state = pod.playerState

           // With no player state, the saved podcast name and title are used instead. A name
           // shorter than three characters, including the missing-key default, becomes the
           // placeholder, and any exception while reading restores both placeholders.
           if (state == null) {

               var channelTitle="no title"
               var channelName="no podcast selected"

               try {
                   val podcastPrefs = pod.getSharedPreferences("olive_podcast", Context.MODE_PRIVATE)
                   podcastPrefs.edit()
                   channelName = podcastPrefs.getString("last_podcast", "")!!
                   val titlePrefs = pod.getSharedPreferences("olive_podcast", Context.MODE_PRIVATE)
                   titlePrefs.edit()
                   channelTitle = titlePrefs.getString("last_podcast_title", "")!!
                   if(channelName.length < 3) channelName="no podcast selected"

               } catch (e: java.lang.Exception) {
                   e.printStackTrace()
                   channelName = "no podcast selected"
                   channelTitle = "no title"
               }
               state = NowPlaying(channelTitle,channelName,"over")

           }
           val playing = state

           val text = playing.text
           TextUtils.isEmpty(text)

           // Shows the pause icon while playing or while isServiceActive holds, which the title
           // below treats as buffering; the play icon appears only when neither is true.
           val playRes = if (!pod.isServiceActive && (!isPlaying))  R.drawable.ic_play_arrow_white_24dp else R.drawable.ic_pause_white_24dp
           val clickState = Intent(pod, PodCastListActivity::class.java)
               clickState.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP

           // Request code 0 and flags 0 return an existing matching PendingIntent if there is one,
           // so repeated updates reuse it.
           val clickIntent = PendingIntent.getActivity(pod, 0,
                   clickState, 0)
           val serviceName = ComponentName(pod, PodCastService::class.java)
           // Swiping the notification away sends the quit-service action to PodCastService.
           val deleteIntent = Intent("in.quaralix.prep.quitservice")
           deleteIntent.component = serviceName
           val deletePendingIntent = PendingIntent.getService(pod, 0, deleteIntent, 0)
           val icon = BitmapFactory.decodeResource(pod.resources, R.drawable.album_youtube_audio_library_rock_2)

           val playPauseAction = NotificationCompat.Action(
                   playRes,
                   pod.getString(R.string.action_play_pause),
                   createServiceIntent("in.quaralix.prep.togglepause"))
           val prevAction = NotificationCompat.Action(
                   R.drawable.ic_reverse_pod,
                   pod.getString(R.string.action_previous),
                   createServiceIntent("in.quaralix.prep.rewind"))
           val nextAction = NotificationCompat.Action(
                   R.drawable.ic_forward_pod,
                   pod.getString(R.string.action_next),
                   createServiceIntent("in.quaralix.prep.skip"))

                   // Buffering takes priority. Otherwise the real title shows only while playing
                   // and only when it is not "over"; every other case shows the generic
                   // "Podcasts".
                   val contentTitle: String = if (pod.isServiceActive) {
                       "Buffering..."
                   }else {
                       if (pod.isPlaying)
                           if(playing.title == "over")
                               "Podcasts"
                           else   playing.title
                       else "Podcasts"
                   }
                   val compatibilityBuilder = NotificationCompat.Builder(pod, "playing_notification")
                   compatibilityBuilder.setSmallIcon(R.drawable.quaralix_logo_white)
                   compatibilityBuilder.setLargeIcon(icon)
                   compatibilityBuilder.setContentIntent(clickIntent)
                   compatibilityBuilder.setDeleteIntent(deletePendingIntent)
                   compatibilityBuilder.setContentTitle(contentTitle)
                   compatibilityBuilder.setContentText(text)
                   // Ongoing only while playing, so a paused notification can be swiped away,
                   // which fires the delete intent.
                   compatibilityBuilder.setOngoing(isPlaying)
                   compatibilityBuilder.setShowWhen(false)
                   compatibilityBuilder.addAction(prevAction)
                   compatibilityBuilder.addAction(playPauseAction)
                   compatibilityBuilder.addAction(nextAction)
                   try {
                       val style = MediaStyle()
                       style.setMediaSession(pod.mediaSession?.sessionToken)
                       // The indices follow the order the actions were added: 0 is previous, 1 is
                       // play/pause and 2 is next. If the style setup throws, the plain
                       // notification is still built and posted.
                       style.setShowActionsInCompactView(0, 1, 2)
                       compatibilityBuilder.setStyle(style)
                       compatibilityBuilder.setVisibility(Notification.VISIBILITY_PUBLIC)
                   } catch (e: Exception) {
                       e.printStackTrace()
                   }

                   if (cancelled) return
                   val notification = compatibilityBuilder.build()
                   showNotification(notification)
       }
    }

    /**
     * Returns null when no service is attached. The return inside apply leaves the whole function
     * with the PendingIntent. All actions share request code 0, but their action strings differ,
     * so each gets its own PendingIntent.
     */
    fun createServiceIntent(action: String): PendingIntent? {
       service?.let { pod ->
            val serviceName = ComponentName(pod, PodCastService::class.java)
            Intent(action).apply {
                component = serviceName
                return PendingIntent.getService(pod, 0, this, 0)
            }
        }
        return null
    }
}
