/*
 * Reacts to the result of a native player data request on behalf of the player activity. A
 * successful result passes its response to the activity and, outside live mode, restores a saved
 * screen brightness. A data error or any exception shows a long toast and closes the activity
 * through fail().
 */
package `in`.quaralix.prep.ui.component.playerview

import android.util.Log
import android.widget.Toast
import `in`.quaralix.prep.data.Resource
import `in`.quaralix.prep.data.dto.playerview.NativePlayerResponse

class NativePlayerResponseHandler(private val activity: NativeVideoPlayerActivity) : Function1<Resource<NativePlayerResponse>, Unit> {
    override fun invoke(p1: Resource<NativePlayerResponse>) {
        try {
            // Loading results are ignored, and any result that is neither Success nor DataError
            // also falls through without action.
            if (p1 !is Resource .Loading){
                if (p1 is Resource .Success){
                    activity.applyPlayerItem(p1.data!!.response)
                    if (!activity.isLiveMode) {
                        // -100 is the default returned when no brightness is stored, so the window
                        // keeps its current brightness unless a value was saved.
                        if (activity.prefs!!.prefs.getFloat("chunk_float_brightness", -100f) != -100f) {
                            val layoutParams = activity.window.attributes
                            layoutParams.screenBrightness =
                                activity.prefs!!.prefs.getFloat("chunk_float_brightness", -100f)
                            activity.window.attributes = layoutParams
                        }
                    }
                } else if (p1 is Resource  .DataError) {
                    fail()
                }
            }
        }
        catch (exception: Exception) {
            // A null payload or missing prefs throws here too, so it also ends in the toast and
            // finish.
            Log.e("NativePlayerResponseHandler", "Failed to handle player response", exception)
            fail()
        }
    }

    private fun fail() {
        Toast.makeText(
            activity.applicationContext,
            "Video Playback failed try again...",
            Toast.LENGTH_LONG
        ).show()
        activity.finish()
    }
}
