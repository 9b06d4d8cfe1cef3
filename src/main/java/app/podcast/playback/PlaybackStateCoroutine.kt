/*
 * Emits a PlayerInfos event on the app event bus with the position as a percent and in
 * milliseconds, the content duration, isEnded and the podcast title, with the playing flag fixed
 * to false.
 */
package app.podcast.playback

import app.jalrinia.AppContainer
import com.google.android.exoplayer2.ExoPlayer
import `in`.quaralix.prep.data.eventbus.PlayerInfos
import `in`.quaralix.prep.ui.component.podcast.service.PodCastService

/**
 * Publishes the final playback state once playback has ended.
 */
suspend fun PodCastService.PlaybackStateCoroutine(player: ExoPlayer) {
    AppContainer.eventBus.emit(
        PlayerInfos(
            toPercent(player.currentPosition.toFloat()),
            false,
            isEnded,
            player.currentPosition,
            player.contentDuration,
            podcastTitle
        )
    )
}
