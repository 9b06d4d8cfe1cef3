/*
 * Runs PodCastListActivity against a PodCastService that Robolectric creates and that is bound by
 * hand. The deliver helper hands the service's recorded start intents to it. The main test plays
 * the first episode at the speed saved in preferences, then drives pause, play and speed reset
 * from a headset key and the bottom sheet. It then dismisses the notification and checks the ended
 * position published on AppContainer.eventFlow. Two shorter tests check the hidden player sheet
 * and a headset key pressed with nothing loaded.
 */
package live

import android.app.NotificationManager
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import app.holders.BindingViewHolder
import app.jalrinia.AppContainer
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.eventbus.PlayerInfos
import `in`.quaralix.prep.ui.component.podcast.PodCastListActivity
import `in`.quaralix.prep.ui.component.podcast.service.PodCastService
import `in`.quaralix.prep.ui.component.podcast.service.notification.receiver.MediaButtonIntentReceiver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import support.JobSession

/** The podcast list loads from the server, an episode plays in PodCastService, paused, played, reset to 1x, ended from the notification. */
@RunWith(RobolectricTestRunner::class)
class PodcastListTest {

    private val context = RuntimeEnvironment.getApplication()

    /** Hands the service what is started for it, as the system does, until [done] holds. */
    private fun deliver(service: ServiceController<PodCastService>, done: () -> Boolean) = JobSession.idleUntil {
        // Drains every start recorded on the application. Only starts aimed at PodCastService go
        // to the controller's onStartCommand, with flags 0 and start id 1; others are dropped.
        var started = shadowOf(context).nextStartedService
        while (started != null) {
            if (started.component?.className == PodCastService::class.java.name) service.withIntent(started).startCommand(0, 1)
            started = shadowOf(context).nextStartedService
        }
        // Checked after each drain, so starts queued by the previous step are delivered before the
        // condition is judged.
        done()
    }

    /** The podcast service bound to the list screen opened by [intent], once its list has loaded. */
    private fun openList(intent: Intent): Pair<ServiceController<PodCastService>, PodCastListActivity> {
        val service = Robolectric.buildService(PodCastService::class.java).create()
        // The service's binder is registered for its component, so the activity's bindService
        // connects to this instance rather than a new one.
        shadowOf(context).setComponentNameAndServiceForBindService(
            ComponentName(context, PodCastService::class.java), service.get().onBind(Intent()))
        val activity = Robolectric.buildActivity(PodCastListActivity::class.java, intent).setup().get()
        // Waits until the list adapter has at least one row, meaning the episode list has been
        // read.
        JobSession.idleUntil { (activity.binding.podcastRecyclerView.adapter?.itemCount ?: 0) > 0 }
        return service to activity
    }

    @Test
    fun anEpisodePlaysPausesResumesAndEnds() {
        JobSession.online(context)
        JobSession.signIn(context)
        // The speed picked last time.
        context.getSharedPreferences("olive_podcast", 0).edit()
            .putInt("com.podcast.wheel.pos", 10).putString("com.podcast.wheel.value", "1.5x").commit()
        val (service, activity) = openList(Intent(context, PodCastListActivity::class.java)
            .putExtra("com.podcast.url.dynamic", "https://practice.example/banking/android/podcastlist.cgi"))

        val list = activity.binding.podcastRecyclerView
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        assertEquals(2, list.adapter!!.itemCount)
        (list.findViewHolderForAdapterPosition(0) as BindingViewHolder).binding.innerLayout.performClick()
        val player = service.get().player!!
        // The row's click starts the service, so starts are delivered until a media item is set.
        deliver(service) { player.currentMediaItem != null }

        assertEquals("https://cdn.example.net/pod/budget-2026.mp3", player.currentMediaItem!!.localConfiguration!!.uri.toString())
        assertTrue(player.playWhenReady)
        // The speed of 1.5 comes from the stored 1.5x value.
        assertEquals(1.5f, player.playbackParameters.speed)
        val sheet = activity.binding.bottomsheet
        assertEquals("Budget 2026 in ten minutes", sheet.startText.text.toString())
        // While the service plays it, the episode's row shows pause and the selected border.
        service.get().isPlaying = true
        list.adapter!!.notifyDataSetChanged(); list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        val row = (list.findViewHolderForAdapterPosition(0) as BindingViewHolder).binding
        assertEquals(R.drawable.ic_pause_list, shadowOf(row.imageView.drawable).createdFromResId)
        assertEquals(R.drawable.video_border_selected, shadowOf(row.innerLayout.background).createdFromResId)

        // A headset's pause key pauses, the sheet's play button plays again, its reset sets 1x.
        context.sendBroadcast(Intent(Intent.ACTION_MEDIA_BUTTON).setComponent(ComponentName(context, MediaButtonIntentReceiver::class.java))
            .putExtra(Intent.EXTRA_KEY_EVENT, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PAUSE)))
        // The broadcast leads the receiver to queue a start for the service, and delivering that
        // start pauses playback.
        deliver(service) { !player.playWhenReady }
        assertFalse(player.playWhenReady)
        sheet.nextIcon.performClick()
        assertTrue(player.playWhenReady)
        sheet.counterText.performClick()
        assertEquals(1.0f, player.playbackParameters.speed)

        // The notification's buttons are the service's rewind, play/pause and skip; dismissing it ends the service.
        val notification = shadowOf(context.getSystemService(NotificationManager::class.java)).getNotification(1300)
        assertEquals(listOf("in.quaralix.prep.rewind", "in.quaralix.prep.togglepause", "in.quaralix.prep.skip"),
            notification.actions.map { shadowOf(it.actionIntent).savedIntent.action })
        // Dismissing it publishes where playback stood, read on the player's own thread.
        val published = java.util.concurrent.CopyOnWriteArrayList<PlayerInfos>()
        // The Unconfined dispatcher starts collecting at once on this thread, so the collector is
        // subscribed before the delete intent fires. The list is a CopyOnWriteArrayList because
        // events may be added from the player's thread.
        val watch = CoroutineScope(Dispatchers.Unconfined).launch { AppContainer.eventFlow.filterIsInstance<PlayerInfos>().collect { published.add(it) } }
        // The position is taken before dismissal, to compare with the one that is published.
        val position = player.currentPosition
        notification.deleteIntent.send()
        // After dismissal, starts are delivered until the service has stopped itself.
        deliver(service) { shadowOf(service.get()).isStoppedBySelf }
        JobSession.idleUntil { published.any { it.isEnded } }
        // The collector is cancelled so that it does not outlive the test.
        watch.cancel()
        assertEquals(position, published.single { it.isEnded }.currentTime)
        assertFalse(player.playWhenReady)
        assertTrue(shadowOf(service.get()).isStoppedBySelf)
        service.destroy()
    }

    @Test
    fun theListOpenedWithNothingPlayingHidesThePlayer() {
        JobSession.online(context)
        JobSession.signIn(context)
        // No podcast address extra is passed, and only the activity is kept.
        val activity = openList(Intent(context, PodCastListActivity::class.java)).second

        assertEquals(View.GONE, activity.binding.bottomsheet.bottomSheet.visibility)
    }

    @Test
    fun aHeadsetPlayKeyBeforeAnyEpisodeLoadsNothing() {
        val service = Robolectric.buildService(PodCastService::class.java).create()
        context.sendBroadcast(Intent(Intent.ACTION_MEDIA_BUTTON).setComponent(ComponentName(context, MediaButtonIntentReceiver::class.java))
            .putExtra(Intent.EXTRA_KEY_EVENT, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)))
        // Idling runs the receiver, which queues a start for the service.
        shadowOf(Looper.getMainLooper()).idle()
        // The recorded start is handed over directly, without deliver. The player exists, but no
        // episode was chosen, so its item stays null.
        service.withIntent(shadowOf(context).nextStartedService).startCommand(0, 1)

        assertNull(service.get().player!!.currentMediaItem)
    }
}
