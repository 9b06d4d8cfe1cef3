/*
 * Builds the custom-layout playback notification. updateNotification reads player state, or the
 * last saved podcast, and fills a collapsed and an expanded RemoteViews with title and text. It
 * wires the buttons through bindControls, builds the notification, and posts a BitmapLoadRunnable
 * to the service's main handler. That runnable tints the button icons, renders them to bitmaps
 * with drawableToBitmap, applies them to the same RemoteViews objects, and then calls the base
 * showNotification unless cancelled is set. Nothing is built or posted when the state's text and
 * subtitle are both empty.
 */
package app.podcast.notification

import android.app.Notification
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import `in`.quaralix.prep.R
import `in`.quaralix.prep.ui.component.podcast.PodCastListActivity
import `in`.quaralix.prep.ui.component.podcast.service.PodCastService
import model.NowPlaying

class RemoteViewNotification : BasePodcastNotification() {

    /**
     * Shares its lock with stopNotification, as in the media-style builder. The lock is released
     * before the posted runnable runs.
     */
    @Synchronized
    override fun updateNotification() {
       service?.let { pod ->

           cancelled = false
           var state = pod.playerState

           // Same fallback as the media-style builder: it uses the saved name and title, with
           // placeholders for a name under three characters or for a read failure.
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

             } catch (e: Exception) {
                 e.printStackTrace()
                 channelName = "no podcast selected"
                 channelTitle = "no title"
             }
                state = NowPlaying(channelTitle,channelName,"over")

           }

           val playing = state
           val isPlaying = pod.isPlaying
           // The layouts are resolved under the package name written here, not under the context's
           // own package.
           val remoteViews = RemoteViews(
                   "in.quaralix.prep",R.layout.podcast_notification)
           val remoteViewsBig = RemoteViews(
                   "in.quaralix.prep",R.layout.podcast_notification_big)

           // Collapsed view: the titles are hidden only when both text and subtitle are empty.
           // Otherwise the title shows "Buffering...", or "Podcasts" for the "over" title, or the
           // title itself.
           if(TextUtils.isEmpty(playing.text )&&TextUtils.isEmpty(playing.subtitle)){
                  remoteViews.setViewVisibility(R.id.media_titles, View.INVISIBLE)
           }else{
               remoteViews.setViewVisibility(R.id.media_titles, View.VISIBLE)
               if(pod.isServiceActive){
                   remoteViews.setTextViewText(R.id.title,"Buffering...")
               }else {
                   if(playing.title == "over") remoteViews.setTextViewText(R.id.title, "Podcasts")
                   else remoteViews.setTextViewText(R.id.title, playing.title)
               }
               remoteViews.setTextViewText(R.id.text,playing.text)
          }

           // The expanded view uses the same emptiness test. Everything below, including the build
           // and the post, runs only in this branch, so with empty text and subtitle the shown
           // notification is left unchanged.
           if(TextUtils.isEmpty(playing.text )&&TextUtils.isEmpty(playing.subtitle)&&TextUtils.isEmpty(playing.subtitle)){
               remoteViewsBig.setViewVisibility(R.id.media_titles, View.INVISIBLE)
           }else {
               remoteViewsBig.setViewVisibility(R.id.media_titles, View.VISIBLE)
               if(pod.isServiceActive){
                   remoteViewsBig.setTextViewText(R.id.title,"Buffering...")
               }
              else {
                   if(playing.title == "over") remoteViewsBig.setTextViewText(R.id.title, "Podcasts")
                   else remoteViewsBig.setTextViewText(R.id.title, playing.title)
               }
               remoteViewsBig.setTextViewText(R.id.text,playing.text)
               bindControls(remoteViews, remoteViewsBig)

               val clickState = Intent(pod, PodCastListActivity::class.java)
                   clickState.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP

               val clickIntent = PendingIntent.getActivity(pod, 0,
                       clickState, 0)

               // The component here is null, so this delete intent carries only the quit-service
               // action, while the button intents from bindControls target PodCastService
               // directly.
               val deleteIntent = createServiceIntent(pod,"in.quaralix.prep.quitservice", null)

               val builder = NotificationCompat.Builder(pod, "playing_notification")
               builder.setSmallIcon(R.drawable.quaralix_logo_white)
               builder.setContentIntent(clickIntent)
               builder.setDeleteIntent(deleteIntent)
               builder.setCategory(Notification.CATEGORY_SERVICE)
               // Priority and category matter on platforms without channels; where channels exist,
               // the channel's low importance governs.
               builder.setPriority(Notification.PRIORITY_MAX)
               builder.setVisibility(Notification.VISIBILITY_PUBLIC)
               builder.setCustomContentView(remoteViews)
               builder.setCustomBigContentView(remoteViewsBig)
               builder.setOngoing(isPlaying)
               val builtNotification = builder.build()

               pod.resources.getDimensionPixelSize(R.dimen.notification_big_image_size)
               // Styling and posting are deferred to the main handler. If mainHandler is null, the
               // notification is never shown.
               val showNotificationWithImage = BitmapLoadRunnable(remoteViews, remoteViewsBig,
                       this, isPlaying, builtNotification)

               pod.mainHandler?.post(showNotificationWithImage)
           }
       }
    }

    /**
     * Each button sends its action string to PodCastService. The same PendingIntent is set on the
     * matching id in both layouts, so both layouts need the action_prev, action_play_pause,
     * action_next and action_quit ids.
     */
    fun bindControls(remoteViews: RemoteViews,
                             remoteViewsBig: RemoteViews
    ) {
       service?.let { pod ->
           val serviceName = ComponentName(pod, PodCastService::class.java)

           // Previous
           var intent = createServiceIntent(pod,"in.quaralix.prep.rewind", serviceName)
           remoteViews.setOnClickPendingIntent(R.id.action_prev, intent)
           remoteViewsBig.setOnClickPendingIntent(R.id.action_prev, intent)

           // Play and pause
           intent = createServiceIntent(pod,"in.quaralix.prep.togglepause", serviceName)
           remoteViews.setOnClickPendingIntent(R.id.action_play_pause, intent)
           remoteViewsBig.setOnClickPendingIntent(R.id.action_play_pause, intent)
           // Next
           intent = createServiceIntent(pod,"in.quaralix.prep.skip", serviceName)
           remoteViews.setOnClickPendingIntent(R.id.action_next, intent)
           remoteViewsBig.setOnClickPendingIntent(R.id.action_next, intent)
           // Quit

           intent = createServiceIntent(pod,"in.quaralix.prep.quitservice", serviceName)
           remoteViews.setOnClickPendingIntent(R.id.action_quit, intent)
           remoteViewsBig.setOnClickPendingIntent(R.id.action_quit, intent)
       }
    }
    /**
     * Every action uses request code 0 and flags 0; the intents stay distinct because their action
     * strings differ. With a null serviceName, the intent names no component.
     */
    fun createServiceIntent(context: Context?,action:String, serviceName: ComponentName?):
            PendingIntent? {
        val intent = Intent(action)
        intent.component = serviceName
        return PendingIntent.getService(context, 0, intent, 0)
    }


    /**
     * Sets the images and text colors of the views, then shows the notification
     */
    class BitmapLoadRunnable(
            private val views: RemoteViews,
            private val views1: RemoteViews,
            private val owner: RemoteViewNotification,
            private val isPlaying: Boolean,
            private val notification: Notification) : Runnable {
        override fun run() {
            // Both layouts get fixed album art and a black root background, which the dark-theme
            // text and tint colors below are chosen to match.
            views.setImageViewResource(R.id.image, R.drawable.album_jazz_blues)
            views1.setImageViewResource(R.id.image, R.drawable.album_jazz_blues)
            views.setInt(R.id.root, "setBackgroundColor", Color.BLACK)
            views1.setInt(R.id.root, "setBackgroundColor", Color.BLACK)
            // Despite its name, largeIconSize holds a color, the primary dark-theme text color. It
            // is used for the title text and for tinting every button icon.
            val largeIconSize = ContextCompat.getColor(owner.service!!, R.color.primary_text_default_material_dark)
            val secondaryTextColor = ContextCompat.getColor(owner.service!!, R.color.secondary_text_default_material_dark)

            // Tint view like normal notification
            owner.service?.let { WakefulService ->
                val prevImage = ContextCompat.getDrawable(WakefulService, R.drawable.ic_reverse_pod)!!.mutate().apply { setTint(largeIconSize) }
                        .let { drawableToBitmap(it, 1.5f) }
                val nextImage = ContextCompat.getDrawable(WakefulService, R.drawable.ic_forward_pod)!!.mutate().apply { setTint(largeIconSize) }
                        .let { drawableToBitmap(it, 1.5f) }

                val quitImage = ContextCompat.getDrawable(WakefulService, R.drawable.ic_close_white_24dp)!!.mutate().apply { setTint(largeIconSize) }
                        .let { drawableToBitmap(it, 1.5f) }


                // Shows pause while buffering or playing and play otherwise, using the isPlaying
                // captured when the notification was built.
                val playRes = if (WakefulService.isServiceActive) R.drawable.ic_pause_white_24dp else if (isPlaying) (R.drawable.ic_pause_white_24dp) else R.drawable.ic_play_arrow_white_24dp
                val playPause = ContextCompat.getDrawable(WakefulService, playRes)!!.mutate().apply { setTint(largeIconSize) }
                        .let { drawableToBitmap(it, 1.5f) }

                views.setTextColor(R.id.title, largeIconSize)
                views.setTextColor(R.id.text, secondaryTextColor)
                views.setImageViewBitmap(R.id.action_prev, prevImage)
                views.setImageViewBitmap(R.id.action_next, nextImage)
                views.setImageViewBitmap(R.id.action_play_pause, playPause)
                views.setImageViewBitmap(R.id.action_quit, quitImage)

                views1.setTextColor(R.id.title, largeIconSize)
                views1.setTextColor(R.id.text, secondaryTextColor)
                // Only the expanded view sets the color of text2.
                views1.setTextColor(R.id.text2, secondaryTextColor)
                views1.setImageViewBitmap(R.id.action_prev, prevImage)
                views1.setImageViewBitmap(R.id.action_next, nextImage)
                views1.setImageViewBitmap(R.id.action_play_pause, playPause)
                views1.setImageViewBitmap(R.id.action_quit, quitImage)
            }

            // Update the notification
            if (owner.cancelled) {
                return
            }
            owner.showNotification(notification)
        }
    }



    companion object {
        /**
         * Makes an ARGB_8888 bitmap sized to the intrinsic size times scale, truncated to whole
         * pixels (24 * 1.5 = 36), and draws the drawable over all of it. The drawable's bounds are
         * changed as a side effect. It needs positive intrinsic width and height, because
         * createBitmap rejects zero sizes.
         */
        fun drawableToBitmap(drawable: Drawable?, scale: Float): Bitmap {
            val bitmap = Bitmap.createBitmap(((drawable?.intrinsicWidth!! * scale).toInt()), ((drawable?.intrinsicHeight!! * scale).toInt()), Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            drawable?.setBounds(0, 0, canvas.width, canvas.height)
            drawable?.draw(canvas)
            return bitmap
        }
    }
}
