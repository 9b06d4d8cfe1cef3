/*
 * Subclasses SwipeTouchListener for the player activity and adds no behaviour of its own.
 */
package app.player.inject

import app.player2.SwipeTouchListener
import `in`.quaralix.prep.ui.component.playerview.NativeVideoPlayerActivity

class ActivityHelper(activity: NativeVideoPlayerActivity) : SwipeTouchListener(activity)
