/*
 * Turns a polled new-messages result into a doubt alert while a premiere is running. It compares
 * the result's doubt state with the state cached in LargeDataHandler. Only a changed, non-empty
 * state updates the cache, may shake the doubt card, show a hint and play a sound, and then
 * replaces the cached doubts list.
 */
package `in`.quaralix.prep.ui.component.playerview

import android.view.View
import android.animation.ObjectAnimator
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.playerview.PlayerDoubtsModel
import `in`.quaralix.prep.data.dto.playerview.PlayerNewMessagesResponse
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import app.player.inject.ActivityStartListener

class NewMessagesResponseHandler(private val activity: NativeVideoPlayerActivity) :
    Function1<Resource<PlayerNewMessagesResponse>, Unit> {
    override fun invoke(p1: Resource<PlayerNewMessagesResponse>) {
        try {
            when (p1) {
                is Resource.Success -> {
                    // Only successful results are handled, and only while the activity is a
                    // premiere whose stream has not ended. Every other case does nothing.
                    if (activity.isPremiere && !activity.streamEnded) {
                        if (p1.data?.playerNewMessagesResponse != null && p1.data.playerNewMessagesResponse.doubtstate != null) {
                            if (p1.data.playerNewMessagesResponse.doubts != null) {
                                val currentCount = p1.data.playerNewMessagesResponse.doubts!!.size
                                val previousDoubtState =
                                    LargeDataHandler.instance?.playerModel?.liveStreamData?.doubtstate
                                val newDoubtState = p1.data.playerNewMessagesResponse.doubtstate
                                // The alert path runs only when a state was cached earlier and the
                                // new state is non-empty and differs from it. With no cached state
                                // the handler does nothing, and it does not seed the cache either.
                                if (newDoubtState.isNotEmpty() && previousDoubtState != null && previousDoubtState != newDoubtState
                                ) {
                                    LargeDataHandler.instance
                                        ?.playerModel
                                        ?.liveStreamData
                                        ?.doubtstate = newDoubtState

                                    val newDoubtsDto = p1.data.playerNewMessagesResponse.doubts
                                    newDoubtsDto?.let { doubtsDto ->
                                        val previousCount = LargeDataHandler.instance
                                            ?.nativePlayerDoubtsList?.size ?: -1
                                        val hasSameSize = previousCount == currentCount
                                        if (hasSameSize) {
                                            // indexOf yields -1 when the tab name is absent, and
                                            // then any pager position counts as being away from
                                            // the doubt tab.
                                            if (
                                                activity.binding.pager.currentItem !=
                                                activity.tabNames.indexOf("ic_native_ask_doubt") &&
                                                activity.binding.cardView.visibility == View.GONE
                                            ) {
                                                activity.binding.cardView.visibility = View.VISIBLE

                                                // Shakes the card sideways over 500 ms with
                                                // shrinking offsets that end at 0, so the card
                                                // settles back in its original place.
                                                ObjectAnimator.ofFloat(activity.binding.cardView, View.TRANSLATION_X, 0f, 25f, -25f, 25f, -25f, 15f, -15f, 6f, -6f, 0f).apply {
                                                        duration = 500L
                                                        addListener(ActivityStartListener(activity))
                                                    }
                                                    .start()

                                                if (!activity.soundPlayer.isPlaying) {
                                                    activity.soundPlayer.start()
                                                }
                                            }

                                            // This check is independent of the card branch, so
                                            // both can fire for the same response.
                                            if (activity.binding.controlsLayout.visibility == View.GONE &&
                                                activity.binding.thumbnailLayout.visibility != View.VISIBLE
                                            ) {
                                                activity.showShakeHint()

                                                // The isPlaying check keeps a sound that the card
                                                // branch already started from being restarted.
                                                if (!activity.soundPlayer.isPlaying) {
                                                    activity.soundPlayer.start()
                                                }
                                            }
                                        }

                                        // Update local cache with the latest doubts list
                                        LargeDataHandler.instance?.nativePlayerDoubtsList =
                                            doubtsDto as MutableList<PlayerDoubtsModel>
                                    }
                                }
                            }
                        }
                    }
                }
                else -> {}
            }
        } catch (e: Exception) {
            // Failures are printed and swallowed, so a failure after the state write leaves the
            // cache with the new state but the old list.
            e.printStackTrace()
        }
    }
}
