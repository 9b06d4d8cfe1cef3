/*
 * Can be called as a function on a Resource of any payload type, and is bound to the player
 * activity.
 */
package `in`.quaralix.prep.ui.component.playerview

import `in`.quaralix.prep.data.Resource

class ExoPlayerErrorHandler(private val activity: NativeVideoPlayerActivity) :
    Function1<Resource<*>, Unit> {
    override fun invoke(p1: Resource<*>) {
    }
}
