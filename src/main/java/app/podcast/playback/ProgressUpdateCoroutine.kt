/*
 * Emits a PlayerInfos event with the service's current isPlaying and isEnded flags, the player's
 * position as a percent and in milliseconds, the content duration and the podcast title, so
 * subscribers can update their progress display.
 */
package app.podcast.playback

import app.jalrinia.AppContainer
import com.google.android.exoplayer2.ExoPlayer
import `in`.quaralix.prep.data.eventbus.PlayerInfos
import `in`.quaralix.prep.ui.component.podcast.service.PodCastService

/**
 * Publishes the current playback progress.
 */
suspend fun PodCastService.ProgressUpdateCoroutine(player: ExoPlayer) {
    AppContainer.eventBus.emit(
        PlayerInfos(
            this.toPercent(player.currentPosition.toFloat()),
            this.isPlaying,
            this.isEnded,
            player.currentPosition,
            player.contentDuration,
            this.podcastTitle
        )
    )
}
